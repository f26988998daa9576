package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * A shorter try-the-app time (status 1 turns it on): the seconds taken off and the reminder
 * dialog that tells of it (title as HTML, two tips, seconds it stays).
 */
public class ReduceDurationConfig {
    private int reduceDurationStatus;
    private int reduceDuration;
    private String remindDialogTitle;
    private String remindDialogTip1;
    private String remindDialogTip2;
    private float remindDialogShowDuration;

    public int getReduceDurationStatus() {
        return reduceDurationStatus;
    }

    public int getReduceDuration() {
        return reduceDuration;
    }

    public String getRemindDialogTitle() {
        return remindDialogTitle;
    }

    public String getRemindDialogTip1() {
        return remindDialogTip1;
    }

    public String getRemindDialogTip2() {
        return remindDialogTip2;
    }

    public float getRemindDialogShowDuration() {
        return remindDialogShowDuration;
    }
}
