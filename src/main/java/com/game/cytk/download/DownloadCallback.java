/*
 * Callback contract for one download's lifecycle events; every event except onError carries the
 * library task that raised it, while failures arrive as a DownloadError.
 */
package com.game.cytk.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 下载进度监听对外抛出接口
 */
public interface DownloadCallback {
    void onStarted(BaseDownloadTask task);

    void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onCompleted(BaseDownloadTask task);

    void onError(DownloadError error);

    void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onRetry(BaseDownloadTask task, int ex, int retryingTimes);

    void onUpdate(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onWarn(BaseDownloadTask task);
}
