/*
 * Drives an ad download button made of a progress bar and a text label. Clicking the bar starts
 * the ad's download through AppDownloader and then calls onClickDownload, a no-op hook for
 * subclasses. Progress callbacks show the percentage, while install and pause restore the ad's
 * button text.
 */
package com.meltara.speech.download;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 处理下载/安装进度的监听器
 */
public class DownloadProgressListener implements AppDownloader.InstallListener {

    public final AppDownloader downloader;
    public ProgressBar progressBar;
    public TextView textView;

    public SingleAdDetailResult result;

    public DownloadProgressListener(AppDownloader downloader, ProgressBar progressBar, TextView textView,
                                    SingleAdDetailResult result) {
        this.downloader = downloader;
        this.progressBar = progressBar;
        this.textView = textView;
        this.result = result;

        // result and its advertAppInfo must be non-null, because the constructor and later
        // callbacks read downloadButtonText.
        textView.setText(result.advertAppInfo.downloadButtonText);

        progressBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DownloadProgressListener.this.downloader.downloadFromAd(DownloadProgressListener.this.result, false);
                onClickDownload();
            }
        });
    }

    protected void onClickDownload() {
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onProgress(int progress) {
        // For progress 42 the label reads "42%" and the bar is set to 42.
        textView.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    @Override
    public void onInstalled(String pkgName) {
        textView.setText(result.advertAppInfo.downloadButtonText);
    }

    @Override
    public void onPaused() {
        textView.setText(result.advertAppInfo.downloadButtonText);
        // A paused download shows a full bar under the button text.
        progressBar.setProgress(100);
    }
}
