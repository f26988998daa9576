package com.game.cytk.net.bean;

/**
 * A page of gold-income rows (/user/api/user/fund/list).
 */
public class IncomeTotalBean {
    private java.util.List<IncomeBean> list = new java.util.ArrayList<>();

    public java.util.List<IncomeBean> getList() {
        return list;
    }

    public void setList(java.util.List<IncomeBean> list) {
        this.list = list;
    }
}
