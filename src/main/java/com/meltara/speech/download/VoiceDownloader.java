/*
 * Downloads ad APKs through FileDownloader, shows an ongoing progress notification, passes
 * progress and completion to one DownloadListener and reports failures. Each task id is stored in
 * SharedPreferences under the MD5 of its save path, so getStatus, isDownloaded and isInProgress
 * can ask FileDownloader about a path after the task object is gone. The notification state lives
 * in DownloadNotifier's static maps: startDownload registers the title, progress and builder under
 * a notify id, and the progress callbacks update it through updateProgress with the same log id
 * and package name.
 */
package com.meltara.speech.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.io.File;

import app.voice.login.ReportApi;

public class VoiceDownloader {

    public Context context;
    /**
     * Holds only the most recent task, because each startDownload replaces it.
     */
    public BaseDownloadTask downloadTask;
    public final SharedPreferences preferences;

    /**
     * FileDownloader.setup runs on every construction, always with the application context.
     */
    public VoiceDownloader(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getSharedPreferences("xlx_voice_download_ids", Context.MODE_PRIVATE);
        // 初始化 FileDownloader
        FileDownloader.setup(this.context);
    }

    /**
     * One listener serves every download from this instance. It is read at callback time, so
     * setting it after startDownload still affects later callbacks.
     */
    public DownloadListener listener;

    public boolean isDownloaded(String savePath) {
        // This is false when no task id was saved for the path, because getStatus then returns -1.
        return getStatus(savePath) == -3;
    }

    public final String emptyIfNull(String value){
        return value == null ? "" : value;
    }

    /**
     * Creates the task, sets the WebView user agent and save path, posts the notification when a
     * title exists, attaches the callbacks, starts the task and saves its id under the path's MD5.
     */
    public DownloadInfo startDownload(final DownloadInfo downloadInfo) {
        final BaseDownloadTask task = FileDownloader.getImpl()
                .create(downloadInfo.getUrl());

        // UA 设置
        if(!TextUtils.isEmpty(WebSettings.getDefaultUserAgent(context))){
            // The WebView's default user agent is sent only when it is non-empty.
            task.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        }

        // 保存路径和文件名
        task.setPath(downloadInfo.getSavePath());

        // 显示下载通知
        Context ctx = this.context;
        String title = downloadInfo.getTitle();
        String adId = downloadInfo.getAdId();
        String logId = downloadInfo.getLogId();
        String packageName = downloadInfo.getPackageName();
        if (ctx != null && title != null) {
            DownloadNotifier.context = ctx;
            // The notify id is the hash of packageName + logId, so restarting the same package and
            // log id replaces the existing notification. Null parts concatenate as "null".
            int notifyId = (packageName + logId).hashCode();
            DownloadNotifier.titles.put(notifyId, title);
            DownloadNotifier.progresses.put(notifyId, 0);

            DownloadNotifier.manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "channelId");
            builder.setContentTitle(title)
                    .setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.xlx_voice_notification_icon)
                    .setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{0})
                    .setDefaults(8)
                    .setSound(null)
                    .setAutoCancel(true);

            Notification notification = builder.build();
            // This assignment replaces the flags set by the builder with only the ongoing flag, so
            // the user cannot swipe the notification away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // On Android O and later the channel must exist before notify. Its id matches the
            // "channelId" given to the builder, and it is silent, with no lights or vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channelId", "下载通知", NotificationManager.IMPORTANCE_MIN);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                DownloadNotifier.manager.createNotificationChannel(channel);
            }
            // The builder was already built above, so this content intent reaches only
            // notifications built later from the stored builder, not the one posted next.
            builder.setContentIntent(DownloadNotifier.createContentIntent(notifyId, ctx, adId, logId, packageName));
            DownloadNotifier.builders.put(notifyId, builder);
            DownloadNotifier.manager.notify(notifyId, notification);
        }

        this.downloadTask = task.setListener(new FileDownloadLargeFileListener() {
            @Override
            public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (listener != null) {
                    // A negative result, such as when the total is not known yet, is clamped to 0.
                    int p = (int) (soFarBytes * 100.0 / totalBytes);
                    listener.onProgress(p < 0 ? 0 : p);
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // Builds an error report from the ad id, SDK config, ad slot ids and URL, with
                // missing values as empty strings. Any exception is swallowed so a failed report
                // cannot escape the callback. The listener is not told about errors.
                String adId = downloadInfo != null ? downloadInfo.getAdId() : "";
                String url = task != null ? task.getUrl() : "";
                try {
                    String appId = "";
                    String userId = "";
                    String mediaId = "";
                    String advertId = "";

                    if (SpeechVoiceSdk.getAdManger().getVoiceConfig() != null) {
                        appId = emptyIfNull(SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId());
                    }

                    if (SpeechVoiceSdk.getAdManger().getAdSlot() != null) {
                        advertId = emptyIfNull(SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId());
                        userId = emptyIfNull(SpeechVoiceSdk.getAdManger().getAdSlot().getUserId());
                        mediaId = emptyIfNull(SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId());
                    }
                    UploadErrorData data = new UploadErrorData(
                            adId,
                            appId,
                            advertId,
                            userId,
                            mediaId,
                            url,
                            3);
                    ReportApi.uploadError(data);
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (listener != null) {
                    // Percentages need a known total. For example, 2,500,000 of 10,000,000 bytes
                    // gives 25. Notification updates happen only while a listener is set.
                    if (totalBytes > 0) {
                        int p = (int) (soFarBytes * 100.0 / totalBytes);
                        listener.onProgress(p);

                        // 更新通知进度
                        DownloadNotifier.updateProgress(
                                downloadInfo.getLogId(),
                                downloadInfo.getPackageName(),
                                p,
                                (int) soFarBytes,
                                (int) totalBytes
                        );
                    } else {
                        listener.onProgress(0);
                    }
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                if (listener != null) {
                    // The listener gets the final file path first, then the notification is set to
                    // 100%.
                    listener.onComplete(task.getTargetFilePath());

                    // 完成通知
                    DownloadNotifier.updateProgress(
                            downloadInfo.getLogId(),
                            downloadInfo.getPackageName(),
                            100, 100, 100
                    );
                }
            }

            // Pause and warn callbacks are ignored.
            @Override
            public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }

        });

        // The task must be started before its id is read and saved below.
        this.downloadTask.start();

        // 以保存路径为键，存储下载任务 ID 到 SharedPreferences
        SharedPreferences.Editor editor = preferences.edit();
        // A later download to the same path overwrites the stored id.
        String savePathKey = Md5Utils.stringMd5(downloadInfo.getSavePath());
        editor.putInt(savePathKey, this.downloadTask.getId());
        editor.apply();

        return downloadInfo;
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete(String path);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public boolean isInProgress(String savePath) {
        int status = getStatus(savePath);
        // Exactly these four FileDownloader status codes count as active. A path with no saved id
        // (-1) does not count.
        return status == 1
                || status == 6
                || status == 2
                || status == 3;
    }

    public int getStatus(String savePath) {
        String saveKey = Md5Utils.stringMd5(savePath);
        int downloadId = preferences.getInt(saveKey, -1);
        // -1 is both the "no saved id" sentinel and the value returned for it.
        if (downloadId != -1) {
            return FileDownloader.getImpl()
                    .getStatus(downloadId, savePath);
        }
        return -1;
    }

    public String getFilePath(String advertId, String downloadUrl) {
        // getExternalFilesDir returns null when external storage is unavailable, in which case the
        // internal cache directory is used instead.
        File filesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (filesDir != null) {
            // advertId is followed directly by downloadUrl, with no separator between them.
            return filesDir.getAbsolutePath() + File.separator + advertId + downloadUrl;
        }
        return context.getCacheDir().getAbsolutePath() + File.separator + advertId + downloadUrl;
    }
}
