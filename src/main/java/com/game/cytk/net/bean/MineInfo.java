/*
 * Holds the signed-in user's profile as five settable fields with no checks. The strings default
 * to null and gold to 0 until filled.
 */
package com.game.cytk.net.bean;

/**
 * The signed-in user's profile (/user/api/user/info).
 */
public class MineInfo {
    private String userId;
    private String userName;
    private String avatar;
    /**
     * gold is a long while pendingAmount is text, so the two need different handling before they
     * are combined or displayed.
     */
    private long gold;
    private String pendingAmount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(String pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

}
