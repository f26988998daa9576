package com.game.cytk.download;

import com.liulishuo.filedownloader.giwLVCu100giwLVCu85bu100_2;

/**
 * 下载进度监听对外抛出接口
 */
public interface DownloadListener3 {
    void onStarted(giwLVCu100giwLVCu85bu100_2 task);

    /**
     * Byte counts are int, so they cannot hold sizes above Integer.MAX_VALUE, about 2 GB.
     */
    void onProgress(giwLVCu100giwLVCu85bu100_2 task, int soFarBytes, int totalBytes);

    void onCompleted(giwLVCu100giwLVCu85bu100_2 task);

    void onError(DownloadError error);

    void onPaused(giwLVCu100giwLVCu85bu100_2 task, int soFarBytes, int totalBytes);

    void onRetry(giwLVCu100giwLVCu85bu100_2 task, int ex, int retryingTimes);
}
