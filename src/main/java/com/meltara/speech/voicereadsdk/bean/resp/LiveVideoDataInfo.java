package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The live room's latest messages and audience (POST /v1/live/get-data, polled by the live pages):
 * messages newest first, and how long to wait before the next poll.
 */
public class LiveVideoDataInfo {
    private List<ImListDTO> imList;
    private NumMapDTO numMap;
    private int imPollMilliseconds;

    public List<ImListDTO> getImList() {
        return imList;
    }

    public NumMapDTO getNumMap() {
        return numMap;
    }

    public int getImPollMilliseconds() {
        return imPollMilliseconds;
    }

    /** One comment: msgType 1 is a viewer's, others are tagged (e.g. the host's). */
    public static class ImListDTO {
        private String msgId;
        private String nickname;
        private String msg;
        private int msgType;

        public String getMsgId() {
            return msgId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMsg() {
            return msg;
        }

        public int getMsgType() {
            return msgType;
        }
    }

    public static class NumMapDTO {
        private int userNum;

        public int getUserNum() {
            return userNum;
        }
    }
}
