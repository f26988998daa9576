package com.meltara.speech.voicereadsdk.component;

import com.meltara.speech.voicereadsdk.bean.AdReward;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Picks the reward an ad pays for an ecpm from the ad's rewardMap (rewards keyed by ecpm).
 */
public class RewardConverter {

    /**
     * The reward keyed by icpm; without one (no map, or no such key) the ecpm itself, without
     * trailing zeros (1.50 gives "1.5"). step (1 the first reward, 2 the second) and multiple
     * (the ad pays more than once) only tell which ecpm the caller passes.
     */
    public static AdReward getReward(Map<Float, AdReward> rewardMap, float icpm, int step, boolean multiple) {
        AdReward reward = rewardMap != null ? rewardMap.get(icpm) : null;
        if (reward != null) {
            return reward;
        }
        return new AdReward(new BigDecimal(Float.toString(icpm)).stripTrailingZeros().toPlainString());
    }
}
