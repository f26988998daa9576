/*
 * Holds one task row's display text, progress pair, type and status as plain fields. toString
 * prints the key ones in a single line for logs.
 */
package com.game.cytk.net.bean;

/**
 * One daily task row built by the task tab (type 1 to 7); status 0 can act / in progress,
 * 1 finished or claimed, 2 cooling down, 3 target reached but not yet claimed.
 */
public class TaskBean {
    private String title;
    /**
     * A String, unlike the int progress fields, and nothing here converts it.
     */
    private String maxGold;
    private String desc;
    /**
     * No setter keeps currentProgress within 0..maxProgress, so a caller must clamp it if the two
     * have to stay ordered.
     */
    private int maxProgress;
    private int currentProgress;
    private int type;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaxGold() {
        return maxGold;
    }

    public void setMaxGold(String maxGold) {
        this.maxGold = maxGold;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // For title "Sign in", type 1, status 0 and progress 2 of 5, this gives
        // TaskBean{title='Sign in', type=1, status=0, progress=2/5}. A null title prints as null.
        return "TaskBean{title='" + title + "', type=" + type + ", status=" + status
                + ", progress=" + currentProgress + "/" + maxProgress + "}";
    }
}
