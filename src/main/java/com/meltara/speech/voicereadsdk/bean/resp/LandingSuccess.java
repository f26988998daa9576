package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Answer of POST /v1/ad/landing-success: 1 when the server grants the reading reward.
 */
public class LandingSuccess {
    private int giveReadingReward;

    public int getGiveReadingReward() {
        return giveReadingReward;
    }
}
