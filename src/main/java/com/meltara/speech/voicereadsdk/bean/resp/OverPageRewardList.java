package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * One step of the landing pages' reward progress (a row of RewardProgressItem /
 * RedPacketProgressItem): its message, and the button text a lit step shows.
 */
public class OverPageRewardList {
    private String message;
    private String button;

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }
}
