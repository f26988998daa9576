package com.game.cytk.net.bean;

/**
 * The answer to a withdrawal (/user/api/user/wdw/ply): 1 in isNeedCheck means it waits for review.
 */
public class WithdrawalApplyBean {
    private int isNeedCheck;
    private String showAmount;

    public int getIsNeedCheck() {
        return isNeedCheck;
    }

    public void setIsNeedCheck(int isNeedCheck) {
        this.isNeedCheck = isNeedCheck;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }
}
