/*
 * Turns web-page download requests into APK downloads. Each URL maps to a file named by its MD5 in
 * the app's external downloads folder, so one URL always uses the same path. An existing file is
 * reported as downloading if still in progress, or installed if complete. Otherwise the activity
 * shows its downloading state and its appDownloader starts a download tagged with the ad's name,
 * content, log id and tag id.
 */
package com.meltara.speech.listener;

import android.os.Environment;
import android.webkit.DownloadListener;

import com.meltara.speech.download.ApkInstallHelper;
import com.meltara.speech.download.Md5Utils;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.download.VoiceDownloader;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.io.File;

public class WebDownloadListener implements DownloadListener {

    public final SpeechWebLocationActivity activity;
    public final VoiceDownloader downloader;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL decides the path; userAgent, contentDisposition, mimetype and contentLength
        // are not used.
        String savePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + Md5Utils.stringMd5(url) + ".apk";
        boolean fileExists = new File(savePath).exists();
        // A file that exists but is neither in progress nor complete falls through and is
        // downloaded again to the same path.
        if (fileExists) {
            if (downloader.isInProgress(savePath)) {
                ToastUtil.showToast("正在下载中...");
                return;
            }
            if (downloader.isDownloaded(savePath)) {
                ApkInstallHelper.installApk(activity, savePath);
                return;
            }
        }
        SpeechWebLocationActivity.showDownloading(activity, true);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(url);
        downloadInfo.setSavePath(savePath);
        downloadInfo.setTitle(activity.adDetail.adName);
        downloadInfo.setDescription(activity.adDetail.adContent);
        downloadInfo.setLogId(activity.adDetail.logId);
        downloadInfo.setTagId(activity.adDetail.tagId);
        activity.appDownloader.startDownload(downloadInfo);
        ToastUtil.showToast("开始下载...", false);
    }

    public WebDownloadListener(SpeechWebLocationActivity activity, VoiceDownloader downloader) {
        this.activity = activity;
        this.downloader = downloader;
    }
}
