package com.meltara.speech.voicereadsdk.bean;

/**
 * One reward of an ad as the user sees it (e.g. "100金币"), from the ad's rewardMap.
 */
public class AdReward {
    private String rewardInfo;

    public AdReward(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }
}
