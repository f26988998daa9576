package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.download.FormatUtil;

/**
 * One reward as the pages show it: an amount and its unit (元, 金币...), e.g. "0.3元".
 * The server sends them keyed by price in the ad's rewardMap.
 */
public class AdReward {
    private float rewardCount;
    private String rewardName;
    // true for the reward of a try-the-app task (RewardConverter's type 2)
    private boolean experience;

    public AdReward(float rewardCount, String rewardName, boolean experience) {
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
        this.experience = experience;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean isExperience() {
        return experience;
    }

    /** The amount without trailing zeros: 0.30 gives "0.3". */
    public String getFormatRewardCount() {
        return FormatUtil.formatNumber(rewardCount);
    }

    /** Amount and unit, e.g. "0.3元". */
    public String getRewardInfo() {
        return getFormatRewardCount() + (rewardName == null ? "" : rewardName);
    }
}
