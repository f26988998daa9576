package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Answer of the interaction check (/v1/ad/interact-success): the draws counted so far, the draws
 * needed, and whether the task has passed.
 */
public class InteractCheckResult {
    private int userTimes;
    private int needTimes;
    private boolean advertIsSuccess;

    public int getUserTimes() {
        return userTimes;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    public boolean isAdvertIsSuccess() {
        return advertIsSuccess;
    }
}
