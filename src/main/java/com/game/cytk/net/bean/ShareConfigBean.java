/*
 * Carries four strings for one share action, each a private field with a plain getter and setter.
 * All stay null until set, so a caller building a share must check each one before use.
 */
package com.game.cytk.net.bean;

/**
 * Share settings (/app/api/app/share/cfg): the page shared and its title, icon and description.
 */
public class ShareConfigBean {
    private String title;
    private String iconPath;
    private String desc;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
