package com.meltara.speech.voicereadsdk.bean;

/**
 * Answer of an AdApi call; its fields come with the pages that read them.
 */
public class MatchContentResultBean {
    public int isVoiceCorrect;
    public String audio;
}
