package com.game.cytk.net.bean;

/**
 * Home activity detail (/app/api/single/activity/detail): enable 1 turns the answer rewards on, maxGold is the most one reward can give.
 */
public class HomeDetailBean {
    private int enable;
    private int maxGold;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getMaxGold() {
        return maxGold;
    }

    public void setMaxGold(int maxGold) {
        this.maxGold = maxGold;
    }
}
