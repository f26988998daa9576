package com.game.cytk.net.bean;

/**
 * One entry of the me tab's menu: its icon and label.
 */
public class MyListBean {
    private int iconRes;
    private String text;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
