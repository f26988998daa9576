package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Answer of an AdApi call; its fields come with the pages that read them.
 */
public class UploadVoice {
    private String voiceContent;

    public String getVoiceContent() {
        return voiceContent;
    }
}
