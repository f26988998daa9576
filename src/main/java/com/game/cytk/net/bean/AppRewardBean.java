package com.game.cytk.net.bean;

/**
 * Gold granted for an installed-app task (/app/api/day/task/reward).
 */
public class AppRewardBean {
    private int rewardGold;

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }
}
