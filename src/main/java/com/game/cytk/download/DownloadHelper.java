/*
 * Process-wide wrapper over FileDownloader. init sets up the library from the Application with
 * five network threads, so it must run before start. start builds one queued task per DownloadApp
 * and launches it. The other methods pause all tasks, change the thread limit, or clear a task.
 */
package com.game.cytk.download;

import android.app.Application;

import com.game.cytk.db.download.DownloadApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

public class DownloadHelper {
    private DownloadHelper() {
    }

    /**
     * Holder idiom: class initialisation builds INSTANCE once, on the first getInstance call, even
     * under concurrent calls.
     */
    private static class InstanceHolder {
        private static final DownloadHelper INSTANCE = new DownloadHelper();
    }

    public static DownloadHelper getInstance() {
        return DownloadHelper.InstanceHolder.INSTANCE;
    }

    public void start(DownloadApp downloadApp, PersistingDownloadListener dispatcher) {
        // The DownloadApp is set as the task's tag so listener callbacks can reach it. Progress is
        // reported at most every 500 ms, and a failed download retries up to 3 times.
        FileDownloader.getImpl().create(downloadApp.getAppDownUrl())
                .setPath(downloadApp.getAppPath()).setTag(downloadApp).setListener(dispatcher).setCallbackProgressMinInterval(500).setAutoRetryTimes(3).asInQueueTask().enqueue();
        // Starts the queued tasks bound to this listener; false runs them in parallel rather than
        // serially.
        FileDownloader.getImpl().start(dispatcher, false);
    }

    public void setConcurrency(int concurrency) {
        FileDownloader.getImpl().setMaxNetworkThreadCount(concurrency);
    }

    public void stopAll() {
        FileDownloader.getImpl().pauseAll();
    }

    public void setPath(int id, String path) {
        // Removes the library's stored record and file for this id and path.
        FileDownloader.getImpl().clear(id, path);
    }

    public void init(Application context) {
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(context);
        builder.maxNetworkThreadCount(5);//设置并发处理数量
        builder.commit();
    }
}
