package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The expanding reward of a try-the-app ad: the price it adds (increaseIcpm), the seconds
 * before the expansion runs out, the two spoken reminders and the texts of the expired dialog.
 */
public class IncreaseRewardConfig {
    private float increaseIcpm;
    private long expiredCountdown;
    private String reminderTip1;
    private String reminderTip1AudioUrl;
    private String reminderTip2;
    private String reminderTip2AudioUrl;
    private String expiredDialogTitle;
    private String expiredDialogTip;
    private String expiredDialogContent;
    private String expiredDialogButton;

    public float getIncreaseIcpm() {
        return increaseIcpm;
    }

    public long getExpiredCountdown() {
        return expiredCountdown;
    }

    public String getReminderTip1() {
        return reminderTip1;
    }

    public String getReminderTip1AudioUrl() {
        return reminderTip1AudioUrl;
    }

    public String getReminderTip2() {
        return reminderTip2;
    }

    public String getReminderTip2AudioUrl() {
        return reminderTip2AudioUrl;
    }

    public String getExpiredDialogTitle() {
        return expiredDialogTitle;
    }

    public String getExpiredDialogTip() {
        return expiredDialogTip;
    }

    public String getExpiredDialogContent() {
        return expiredDialogContent;
    }

    public String getExpiredDialogButton() {
        return expiredDialogButton;
    }
}
