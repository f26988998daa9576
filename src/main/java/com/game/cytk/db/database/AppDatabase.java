/*
 * Holds one process-wide Room database for download records; init must run before getDatabase or
 * getDao, because both read a static field that stays null until then.
 */
package com.game.cytk.db.database;

import android.content.Context;

import androidx.room.Room;

import com.game.cytk.db.download.DownloadAppDao;
import com.game.cytk.db.download.DownloadDb;

public class AppDatabase {


    private static DownloadDb database;
    public AppDatabase() {

    }

    public static DownloadDb getDatabase(){
        return database;
    }

    public static DownloadAppDao getDao(){
        return database.getDao();
    }

    public static void init(Context context){
        // Main-thread queries are allowed, so the synchronous DAO lookups made by the download
        // manager work from any calling thread.
        database = Room.databaseBuilder(context, DownloadDb.class,
                "down_app.db").allowMainThreadQueries().build();
    }
}
