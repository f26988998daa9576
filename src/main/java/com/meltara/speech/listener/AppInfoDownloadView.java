/*
 * Download progress listener that passes the downloader, progress bar, status text and ad detail
 * to DownloadProgressListener and also keeps the app-info activity it belongs to.
 */
package com.meltara.speech.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.DownloadProgressListener;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

public class AppInfoDownloadView extends DownloadProgressListener {

    /**
     * Owning app-info screen, set once at construction.
     */
    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoDownloadView(SpeechVoiceAppInfoActivity activity, AppDownloader downloader, ProgressBar progressBar, TextView statusText, SingleAdDetailResult adDetail) {
        super(downloader, progressBar, statusText, adDetail);
        this.activity = activity;
    }
}
