package com.meltara.speech.voicereadsdk.bean;

/**
 * The screenshot check's answer (POST /v1/ad/task-success-check with the picture): whether the
 * screenshot passed, the stored picture's URL, and on failure its type (1: another screenshot may
 * be sent; any other: the task cannot go on).
 */
public class ScreenshotVerify {
    private boolean success;
    private String pictureUrl;
    private int errorType;

    public boolean isSuccess() {
        return success;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getErrorType() {
        return errorType;
    }
}
