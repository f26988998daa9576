/*
 * Carries one download update (the app record, a progress percentage, a size figure and a status)
 * as the payload that the download manager posts on EventBus.
 */
package com.game.cytk.download;

import com.game.cytk.db.download.DownloadApp;

import java.io.Serializable;

public class DownloadEvent implements Serializable {


    /**
     * Starts as NOT_TASK until the poster sets a computed status.
     */
    private DownloadStatus status = DownloadStatus.NOT_TASK;
    private DownloadApp app;
    private int progress;
    private int size;

    public DownloadEvent() {
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public String  getSizeText(){
        // Divides by 1024 and keeps two decimals, so 2048 gives "2.00MB"; the unit depends on the
        // caller, and postEvent fills size with the task speed.
        return String.format("%.2f",size/1024f)+"MB";
    }
    public void setApp(DownloadApp app) {
        this.app = app;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public DownloadApp getApp() {
        return app;
    }

    public int getProgress() {
        return progress;
    }

    public int getSize() {
        return size;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
