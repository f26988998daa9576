package com.game.cytk.net.bean;

/**
 * Invite settings and totals (/app/api/ivt/cfg): mode 1 shows the condition grid, mode 2 the rules.
 */
public class InviteTotalBean {
    private int inviteMode;
    private java.util.List<ConditionListDTO> conditionList = new java.util.ArrayList<>();
    private String divideRate;
    private int maxReward;
    private int apprenticeNum;
    private String totalAmount;
    private String availableAmount;
    private String content;
    private float pendingAmount;
    private String nickname;
    private String userId;

    public int getInviteMode() {
        return inviteMode;
    }

    public void setInviteMode(int inviteMode) {
        this.inviteMode = inviteMode;
    }

    public java.util.List<ConditionListDTO> getConditionList() {
        return conditionList;
    }

    public void setConditionList(java.util.List<ConditionListDTO> conditionList) {
        this.conditionList = conditionList;
    }

    public String getDivideRate() {
        return divideRate;
    }

    public void setDivideRate(String divideRate) {
        this.divideRate = divideRate;
    }

    public int getMaxReward() {
        return maxReward;
    }

    public void setMaxReward(int maxReward) {
        this.maxReward = maxReward;
    }

    public int getApprenticeNum() {
        return apprenticeNum;
    }

    public void setApprenticeNum(int apprenticeNum) {
        this.apprenticeNum = apprenticeNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(float pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** One reward step of mode 1: its title, condition and amount. */
    public static class ConditionListDTO {
        private String title;
        private String desc;
        private String money;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
    }
}
