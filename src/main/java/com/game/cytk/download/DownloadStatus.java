/*
 * Lists the download states, each with a fixed integer code, and fromCode maps a code back to its
 * state.
 */
package com.game.cytk.download;

/**
 * 下载状态
 *
 */
public enum  DownloadStatus{
    NOT_TASK(0), DOWNLOADING(1), PAUSE(2), DOWNLOADED(3), INSTALLED(4),UPDATE(5),OUT_SHELF(6);

    /**
     * Set per constant, but fromCode matches on literals, so a new constant needs its own case
     * there.
     */
    int code;
    DownloadStatus(int code) {
        this.code = code;
    }

    public static DownloadStatus fromCode(int value){
        switch (value){
            case 0:
                return NOT_TASK;
            case 1:
                return DOWNLOADING;
            case 2:
                return PAUSE;
            case 3:
                return DOWNLOADED;
            case 4:
                return INSTALLED;
            case 5:
                return UPDATE;
            case 6:
                return OUT_SHELF;
        }
        // Unknown codes fall back here; fromCode(9) returns NOT_TASK.
        return NOT_TASK;
    }
}
