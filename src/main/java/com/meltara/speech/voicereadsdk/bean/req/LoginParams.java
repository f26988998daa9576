package com.meltara.speech.voicereadsdk.bean.req;

/**
 * What VoiceLoginHelper sends to POST /v1/user/login: device, permission and environment data.
 */
public class LoginParams {
    public final String imei;
    public final String oaid;
    public final String appId;
    public final String appSecret;
    public final String userId;
    public final int storageGranted;
    public final int phoneStateGranted;
    public final int recordAudioGranted;
    public final String deviceId;
    public final String androidId;
    public final String resourceId;
    public final String model;
    public final String brand;
    public final int screenWidth;
    public final int screenHeight;
    public final String osVersion;
    public final String packageName;
    public final String appSignature;
    public final boolean hasSim;
    public final boolean usbDebugEnabled;
    public final int riskType;
    public final String riskMsg;
    public final String umengId;
    public final String uId;
    public final String nickName;
    public final int imediaNum;
    public final String mediaJob;
    public final String totalStorage;
    public final String availableStorage;
    public final String macAddress;

    public LoginParams(String imei, String oaid, String appId, String appSecret, String userId, int storageGranted, int phoneStateGranted, int recordAudioGranted, String deviceId, String androidId, String resourceId, String model, String brand, int screenWidth, int screenHeight, String osVersion, String packageName, String appSignature, boolean hasSim, boolean usbDebugEnabled, int riskType, String riskMsg, String umengId, String uId, String nickName, int imediaNum, String mediaJob, String totalStorage, String availableStorage, String macAddress) {
        this.imei = imei;
        this.oaid = oaid;
        this.appId = appId;
        this.appSecret = appSecret;
        this.userId = userId;
        this.storageGranted = storageGranted;
        this.phoneStateGranted = phoneStateGranted;
        this.recordAudioGranted = recordAudioGranted;
        this.deviceId = deviceId;
        this.androidId = androidId;
        this.resourceId = resourceId;
        this.model = model;
        this.brand = brand;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.osVersion = osVersion;
        this.packageName = packageName;
        this.appSignature = appSignature;
        this.hasSim = hasSim;
        this.usbDebugEnabled = usbDebugEnabled;
        this.riskType = riskType;
        this.riskMsg = riskMsg;
        this.umengId = umengId;
        this.uId = uId;
        this.nickName = nickName;
        this.imediaNum = imediaNum;
        this.mediaJob = mediaJob;
        this.totalStorage = totalStorage;
        this.availableStorage = availableStorage;
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "LoginParams{" + "imei=" + imei + ", " + "oaid=" + oaid + ", " + "appId=" + appId + ", " + "appSecret=" + appSecret + ", " + "userId=" + userId + ", " + "storageGranted=" + storageGranted + ", " + "phoneStateGranted=" + phoneStateGranted + ", " + "recordAudioGranted=" + recordAudioGranted + ", " + "deviceId=" + deviceId + ", " + "androidId=" + androidId + ", " + "resourceId=" + resourceId + ", " + "model=" + model + ", " + "brand=" + brand + ", " + "screenWidth=" + screenWidth + ", " + "screenHeight=" + screenHeight + ", " + "osVersion=" + osVersion + ", " + "packageName=" + packageName + ", " + "appSignature=" + appSignature + ", " + "hasSim=" + hasSim + ", " + "usbDebugEnabled=" + usbDebugEnabled + ", " + "riskType=" + riskType + ", " + "riskMsg=" + riskMsg + ", " + "umengId=" + umengId + ", " + "uId=" + uId + ", " + "nickName=" + nickName + ", " + "imediaNum=" + imediaNum + ", " + "mediaJob=" + mediaJob + ", " + "totalStorage=" + totalStorage + ", " + "availableStorage=" + availableStorage + ", " + "macAddress=" + macAddress + "}";
    }
}
