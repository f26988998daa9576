package com.meltara.speech.voicereadsdk.bean;

/** The video page's countdown words: the plain tail and the highlighted lead. */
public class VoicePlayTips {
    private String tips;
    private String tipsBold;

    public String getTips() {
        return tips;
    }

    public String getTipsBold() {
        return tipsBold;
    }
}
