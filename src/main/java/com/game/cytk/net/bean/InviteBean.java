package com.game.cytk.net.bean;

/** One way to share in InviteDialog: its icon and name. */
public class InviteBean {
    private int iconRes;
    private String name;

    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
