package com.meltara.speech.voicereadsdk.bean.req;

/**
 * An error report (POST /v1/device/error): which ad, app, resource and users, the error text and
 * its type.
 */
public class UploadErrorData {
    public String adId;
    public String appId;
    public String resourceId;
    public String userId;
    public String mediaUserId;
    public String errorMsg;
    public int errorType;

    public UploadErrorData(String adId, String appId, String resourceId, String userId, String mediaUserId, String errorMsg, int errorType) {
        this.adId = adId;
        this.appId = appId;
        this.resourceId = resourceId;
        this.userId = userId;
        this.mediaUserId = mediaUserId;
        this.errorMsg = errorMsg;
        this.errorType = errorType;
    }
}
