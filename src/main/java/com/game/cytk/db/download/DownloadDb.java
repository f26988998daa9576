package com.game.cytk.db.download;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The download database (down_app.db, opened by AppDatabase): one table of DownloadApp rows.
 */
@Database(entities = {DownloadApp.class}, version = 1, exportSchema = false)
public abstract class DownloadDb extends RoomDatabase {
    public abstract DownloadAppDao getDao();

    /** Stores (or replaces) the row off the main thread; the observer hears the stored app. */
    public void insert(DownloadApp app, Observer<DownloadApp> observer) {
        Observable.fromCallable(() -> {
            getDao().insert(app);
            return app;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** Updates the row with the app's key off the main thread; the observer hears the app. */
    public void update(DownloadApp app, Observer<DownloadApp> observer) {
        Observable.fromCallable(() -> {
            getDao().update(app);
            return app;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
