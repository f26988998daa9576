/*
 * Carries the path, the download task and the failure cause of a failed download, so a single
 * object reaches the error callback.
 */
package com.game.cytk.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadError {
    protected Throwable error;
    protected String path;
    protected BaseDownloadTask task;

    public DownloadError(String path, BaseDownloadTask task, Throwable error) {
        this.path = path;
        this.task = task;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public String getPath() {
        return path;
    }

    public BaseDownloadTask getTask() {
        return task;
    }

    /**
     * Path-only form: error and task stay null, so getError and getTask can return null.
     */
    public DownloadError(String path) {
        this.path = path;
    }
}
