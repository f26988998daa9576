package com.game.cytk.net.bean;

/**
 * One gold-income row (/user/api/user/fund/list); isAd marks a feed-ad row the list inserts.
 */
public class IncomeBean {
    private boolean isAd;
    private long createTime;
    private String title;
    private int currencyType;
    private long gold;

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }
}
