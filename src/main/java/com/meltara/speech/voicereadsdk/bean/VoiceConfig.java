package com.meltara.speech.voicereadsdk.bean;

/**
 * The host's SDK settings, given to SpeechVoiceManager.init.
 */
public class VoiceConfig {
    private final String appId;
    private final String appSecret;
    private final boolean debug;
    private final int debugAdvertType;
    private final boolean showToast;

    public VoiceConfig(String appId, String appSecret, boolean debug, int debugAdvertType, boolean showToast) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.debug = debug;
        this.debugAdvertType = debugAdvertType;
        this.showToast = showToast;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getDebugAdvertType() {
        return debugAdvertType;
    }

    public boolean isShowToast() {
        return showToast;
    }
}
