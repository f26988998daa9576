/*
 * Starting a download happens inside the constructor. The caller's callback is wrapped in a new
 * listener, which is handed to DownloadHelper with the app. If the app is null, an error is
 * reported at once instead.
 */
package com.game.cytk.download;

import com.game.cytk.db.download.DownloadApp;

public class DownloadTask {
    private DownloadApp app;
    private PersistingDownloadListener dispatcher;

    public DownloadTask(DownloadApp app, DownloadCallback callback) {
        this.app = app;
        dispatcher = new PersistingDownloadListener();
        dispatcher.setCallback(callback);
        if (this.app == null) {
            dispatcher.error(null, new Throwable("下载数据为空"));
        } else {
            DownloadHelper.getInstance().start(this.app, dispatcher);
        }
    }

    public DownloadApp getApp() {
        return app;
    }
}
