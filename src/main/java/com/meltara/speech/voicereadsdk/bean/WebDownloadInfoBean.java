package com.meltara.speech.voicereadsdk.bean;

/**
 * A download's state as the web landing page tells its H5 page ("download_result").
 */
public class WebDownloadInfoBean {
    public final String adName;
    public final String packageName;
    public final String progress;
    public final boolean isComplete;

    public WebDownloadInfoBean(String adName, String packageName, String progress, boolean isComplete) {
        this.adName = adName;
        this.packageName = packageName;
        this.progress = progress;
        this.isComplete = isComplete;
    }
}
