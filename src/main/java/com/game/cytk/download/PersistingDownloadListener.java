/*
 * Bridges FileDownloader events to the database and to an optional DownloadCallback, treating each
 * task's tag as its DownloadApp. pending, progress and completed write byte counts back through
 * AppDatabase before forwarding, and pending also stores the downloader's task id. Their observers
 * ignore every result, so callers get no signal if a write fails. The pending event reaches the
 * callback as onProgress and progress events as onUpdate. warn, error and paused only forward.
 */
package com.game.cytk.download;

import androidx.annotation.NonNull;

import com.game.cytk.db.database.AppDatabase;
import com.game.cytk.db.download.DownloadApp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersistingDownloadListener extends FileDownloadListener {

    /**
     * Set through setCallback; when it is null, events still update the database but go no
     * further.
     */
    DownloadCallback callback;

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadApp app = (DownloadApp) task.getTag();
        if(app!=null){
            app.setTotalBytes(totalBytes);
            app.setSoFarBytes(soFarBytes);
            // This id is what isTaskActive and cancelTask in DownloadManager read back.
            app.setFileId(task.getId());
            AppDatabase.getDatabase().insert(app, new Observer<DownloadApp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull DownloadApp downloadApp) {
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        // DownloadManager keeps its previous percent here while soFarBytes is 0.
        if(callback!=null)callback.onProgress(task,soFarBytes,totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {

        DownloadApp app = (DownloadApp) task.getTag();
        // Equal counts make getDownloadStatus treat the row as finished.
        app.setSoFarBytes(app.getTotalBytes());
        AppDatabase.getDatabase().update(app, new Observer<DownloadApp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DownloadApp downloadApp) {
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        if(callback!=null)callback.onCompleted(task);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadApp app = (DownloadApp) task.getTag();
        app.setSoFarBytes(soFarBytes);
        app.setTotalBytes(totalBytes);
        AppDatabase.getDatabase().update(app, new Observer<DownloadApp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DownloadApp downloadApp) {
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        if(callback!=null)callback.onUpdate(task,soFarBytes,totalBytes);

    }

    @Override
    protected void warn(BaseDownloadTask task) {
        if(callback!=null)callback.onWarn(task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The throwable's message, the task and the throwable itself are packed into one
        // DownloadError.
        if(callback!=null)callback.onError(new DownloadError(e.getMessage(),task,e));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Nothing is written here, so the stored counts stay at the last progress event.
        if(callback!=null)callback.onPaused(task,soFarBytes,totalBytes);
    }
}
