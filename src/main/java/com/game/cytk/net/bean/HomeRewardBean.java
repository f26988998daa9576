package com.game.cytk.net.bean;

/**
 * Gold granted by one reward claim (/app/api/single/activity/fake).
 */
public class HomeRewardBean {
    private int gold;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
