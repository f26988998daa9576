package com.game.cytk.download;

import com.liulishuo.filedownloader.giwLVCu100giwLVCu85bu100_2;

public class DownloadError {
    protected Throwable error;
    protected String path;
    protected giwLVCu100giwLVCu85bu100_2 task;

    public DownloadError(String path, giwLVCu100giwLVCu85bu100_2 task, Throwable error) {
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

    public giwLVCu100giwLVCu85bu100_2 getTask() {
        return task;
    }

    /**
     * This constructor leaves task and error null, so getError and getTask return null for such
     * errors.
     */
    public DownloadError(String path) {
        this.path = path;
    }
}
