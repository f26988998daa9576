package com.game.cytk.net.bean;

/**
 * A page of withdrawal records (/user/api/user/wdw/list).
 */
public class CashListTotalBean {
    private java.util.List<CashListBean> list = new java.util.ArrayList<>();

    public java.util.List<CashListBean> getList() {
        return list;
    }

    public void setList(java.util.List<CashListBean> list) {
        this.list = list;
    }
}
