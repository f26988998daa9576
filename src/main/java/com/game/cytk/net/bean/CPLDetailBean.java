package com.game.cytk.net.bean;

/**
 * The CPL counter (/app/api/single/cpl/activity/detail): enable 1 lets the user watch, returnFlag 1 offers the way back, content is the rule text.
 */
public class CPLDetailBean {
    private int enable;
    private int returnFlag;
    private String content = "";
    private String appUserId;
    private int todayTotalNum;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(int returnFlag) {
        this.returnFlag = returnFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public int getTodayTotalNum() {
        return todayTotalNum;
    }

    public void setTodayTotalNum(int todayTotalNum) {
        this.todayTotalNum = todayTotalNum;
    }
}
