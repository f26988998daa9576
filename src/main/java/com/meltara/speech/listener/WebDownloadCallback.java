/*
 * Turns download and install callbacks for the web location activity into reported events.
 * Progress updates and the paused callback each report a download_result bean built from the ad's
 * name and package. The paused callback always reports progress 100 with complete set to true.
 * Installs report install_result with the package name wrapped in double quotes.
 */
package com.meltara.speech.listener;

import android.text.TextUtils;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebDownloadCallback implements AppDownloader.InstallListener {

    public final SpeechWebLocationActivity activity;

    @Override
    public void onStart2() {

    }

    @Override
    public void onProgress(int progress) {
        notifyDownloadProgress(progress, false);
    }

    @Override
    public void onPaused() {
        notifyDownloadProgress(100, true);
        // This applies only for advert type "3" with closeAfterInstall set. The loop stops once
        // canGoBack is false, and auto finish is then switched off.
        if (TextUtils.equals(activity.adDetail.advertType, "3")
                && activity.closeAfterInstall) {
            // 回退到网页首页
            while (activity.webView.canGoBack()) {
                activity.webView.goBack();
            }
            SpeechWebLocationActivity.setAutoFinish(activity,false);
        }
    }

    private void notifyDownloadProgress(int progress, boolean isComplete) {
        SingleAdDetailResult adDetail = activity.adDetail;
        WebDownloadInfoBean infoBean = new WebDownloadInfoBean(adDetail.adName, adDetail.packageName,
                String.valueOf(progress), isComplete);
        activity.reportEvent("download_result", infoBean);
    }

    @Override
    public void onInstalled(String packageName) {
        activity.reportEvent("install_result", String.format("\"%s\"", packageName));
    }

    public WebDownloadCallback(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }
}
