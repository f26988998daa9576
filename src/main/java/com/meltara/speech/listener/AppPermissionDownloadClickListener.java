/*
 * Handles a debounced tap on the app-permission screen: it builds an AppDownloader from the
 * activity's ad detail (ad id, log id, package name), starts the download for that ad, then closes
 * the screen.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

public class AppPermissionDownloadClickListener extends DebouncedClickListener {

    public final SpeechVoiceAppPermissionActivity activity;

    public AppPermissionDownloadClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // activity.singleAdDetail must already be set when the tap arrives, since its fields are
        // read straight away.
        SingleAdDetailResult detail = activity.singleAdDetail;
        AppDownloader downloader = AppDownloader.getInstance(
                activity,
                detail.adId,
                detail.logId,
                detail.packageName
        );
        downloader.downloadFromAd(activity.singleAdDetail, false);
        activity.finish();
    }
}
