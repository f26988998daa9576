package com.game.cytk.net.bean;

/**
 * Invite-cash settings (/app/api/app/wdw/cfg with wtk 1): the rule text and the amounts offered.
 */
public class ShareCashTotalBean {
    private String rule = "";
    private java.util.List<ShareCashBean> list = new java.util.ArrayList<>();

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public java.util.List<ShareCashBean> getList() {
        return list;
    }

    public void setList(java.util.List<ShareCashBean> list) {
        this.list = list;
    }
}
