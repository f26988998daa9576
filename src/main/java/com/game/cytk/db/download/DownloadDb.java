package com.game.cytk.db.download;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The download database (down_app.db, opened by AppDatabase): one table of DownloadApp rows.
 */
@Database(entities = {DownloadApp.class}, version = 1, exportSchema = false)
public abstract class DownloadDb extends RoomDatabase {
    public abstract DownloadAppDao getDao();
}
