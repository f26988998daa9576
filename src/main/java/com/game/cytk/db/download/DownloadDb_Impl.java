/*
 * Room calls createOpenHelper and createInvalidationTracker while it builds DownloadDb. The open
 * helper creates the single DownloadApp table and Room's master table under a fixed identity hash.
 * Its onOpen hook stores the live database and starts the invalidation tracker over that table.
 * getDao builds one DAO on first use, and clearAllTables empties the table inside a transaction.
 */
package com.game.cytk.db.download;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * DownloadDb as Room builds it (Room.databaseBuilder looks this class up by name), written by hand as
 * DownloadAppDaoImpl is: the build runs no Room annotation processor.
 */
public final class DownloadDb_Impl extends DownloadDb {
    /**
     * Written into the master table when the database is created and passed as both the identity
     * and the legacy hash. RoomOpenHelper compares the stored value with it each time the database
     * opens.
     */
    private static final String IDENTITY_HASH = "download_app_v1";
    /**
     * volatile so the double-checked locking in getDao hands other threads a fully built DAO.
     */
    private volatile DownloadAppDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, matching version = 1 in the @Database annotation on DownloadDb.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Mirrors the DownloadApp fields one for one: int and long fields are NOT NULL,
                // Long and String fields are nullable, and packageName is the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadApp` (`appName` TEXT, `appDownUrl` TEXT, `appIcon` TEXT, `versionCode` INTEGER NOT NULL, `appid` TEXT, `packageName` TEXT NOT NULL, `currentTime` INTEGER, `fileId` INTEGER NOT NULL, `soFarBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `appPath` TEXT, PRIMARY KEY(`packageName`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `DownloadApp`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database before the tracker starts, so the tracker works against
                // this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid on every open without reading the table.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so the tracker watches only DownloadApp.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "DownloadApp");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, endTransaction in the finally block ends the transaction
            // without success, so it is rolled back.
            beginTransaction();
            db.execSQL("DELETE FROM `DownloadApp`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public DownloadAppDao getDao() {
        // The first check skips the lock once the DAO exists, and the second check stops two
        // threads that both saw null from building two DAOs.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) dao = new DownloadAppDaoImpl(this);
            }
        }
        return dao;
    }
}
