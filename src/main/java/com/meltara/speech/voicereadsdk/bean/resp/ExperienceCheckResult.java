package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The server's verdict on a try-the-app step (POST /v1/ad/experience-step-submit): result true
 * grants the reward (its dialog counts down tipsSecond); otherwise needSecond is the time still
 * to spend in the app, and autoEjectLayerType asks for the guide (1 now, 2 or more next time).
 */
public class ExperienceCheckResult {
    private boolean result;
    private int needSecond;
    private int tipsSecond;
    private int autoEjectLayerType;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getTipsSecond() {
        return tipsSecond;
    }

    public int getAutoEjectLayerType() {
        return autoEjectLayerType;
    }
}
