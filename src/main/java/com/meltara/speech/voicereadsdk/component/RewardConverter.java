package com.meltara.speech.voicereadsdk.component;

import android.os.Bundle;

import com.meltara.speech.download.GsonHolder;
import com.google.gson.reflect.TypeToken;
import com.meltara.speech.voicereadsdk.bean.AdReward;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns an ad's price into the reward the user sees, from the ad's rewardMap (rewards keyed by
 * price). Rewards once given out are kept, so a page recreated by the system (its state saved
 * and restored here) shows the same reward.
 */
public class RewardConverter {

    public static final HashMap<Float, AdReward> issued = new HashMap<>();

    /**
     * @param type 1 the reading reward, 2 the try-the-app reward
     * @param multiple the ad pays several rewards, each under its own price
     */
    public static AdReward getReward(Map<Float, AdReward> rewardMap, float price, int type, boolean multiple) {
        AdReward reward = rewardMap != null ? rewardMap.get(price) : null;
        if (reward == null) {
            reward = issued.get(price);
        }
        if (reward == null) {
            // No reward configured for this price: the price itself, in yuan.
            reward = new AdReward(price, "元", type == 2);
        }
        issued.put(price, reward);
        return reward;
    }

    public static void onSaveInstanceState(Bundle outState) {
        outState.putString("STATE_REWARD_MAP", GsonHolder.gson.toJson(issued));
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        String json = savedInstanceState.getString("STATE_REWARD_MAP");
        if (json != null && issued.isEmpty()) {
            HashMap<Float, AdReward> saved = GsonHolder.gson.fromJson(json,
                    new TypeToken<HashMap<Float, AdReward>>() {}.getType());
            if (saved != null) {
                issued.putAll(saved);
            }
        }
    }
}
