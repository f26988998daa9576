/*
 * Supplies the SQLite side of AdStatDb in the shape Room's generated code takes. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates the single AdBizInfo table,
 * the invalidation tracker watches that table, and adStatDao lazily builds one DAO per database
 * instance. Room calls these overrides itself while building the database, so the CREATE statement
 * and the validation map must describe the same columns.
 */
package com.synolia.sdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AdStatDb (what room-compiler would generate; kapt is not set up): creates the
 * AdBizInfo table, validates its schema after migrations and hands out the AdBizInfoDao.
 */
public final class AdStatDb_Impl extends AdStatDb {
    /**
     * Volatile, so the unlocked null check in adStatDao sees a DAO fully built by another thread.
     */
    private volatile AdStatDao _adStatDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 is compared with the version stored in the database file, and a mismatch sends
        // the open through Room's migration handling. The two trailing strings are the identity
        // hashes RoomOpenHelper records in and checks against its master table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must match onValidateSchema exactly.
                // id autoincrements, every integer column is NOT NULL and every text column may
                // hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdBizInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adType` TEXT, `requestId` TEXT, `adUnitId` TEXT, `adId` TEXT, `placeId` TEXT, `actionType` INTEGER NOT NULL, `adShowId` TEXT, `createType` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `ecpm` TEXT, `adnEcpm` TEXT, `tagId` TEXT, `networkType` TEXT, `loadTime` INTEGER NOT NULL, `userTime` INTEGER NOT NULL, `uuid` TEXT, `timestamp` INTEGER NOT NULL, `capSign` TEXT, `transId` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when Room discards the schema instead of migrating it; it drops only this
                // one table.
                _db.execSQL("DROP TABLE IF EXISTS `AdBizInfo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Room keeps the opened database as mDatabase, and initialising the tracker here
                // means change notifications start as soon as the file is open.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any full-text-search sync triggers before migrations run; the schema
                // created here defines no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of AdBizInfo, one entry per column: the third Column argument
                // marks NOT NULL, and the fourth is the primary-key position, which is 1 only for
                // id.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(20);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("adUnitId", new TableInfo.Column("adUnitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("actionType", new TableInfo.Column("actionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("adShowId", new TableInfo.Column("adShowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("createType", new TableInfo.Column("createType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ecpm", new TableInfo.Column("ecpm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("adnEcpm", new TableInfo.Column("adnEcpm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("networkType", new TableInfo.Column("networkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("loadTime", new TableInfo.Column("loadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("userTime", new TableInfo.Column("userTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("capSign", new TableInfo.Column("capSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("transId", new TableInfo.Column("transId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("AdBizInfo", _columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the table as it exists on disk, so the comparison catches a migration that
                // left a column missing, extra, retyped or with different nullability.
                final TableInfo _existing = TableInfo.read(_db, "AdBizInfo");
                if (!_info.equals(_existing)) {
                    // Room puts this text, naming the entity and printing both shapes, into the
                    // exception it throws when it rejects the file.
                    return new RoomOpenHelper.ValidationResult(false, "AdBizInfo(com.synolia.sdk.stat.adinfo.AdBizInfo).\n"
                            + " Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ad_stat_db_v4", "ad_stat_db_v4");
        // The open helper takes its file name from the builder's configuration and uses this
        // delegate as its callback; the configured factory builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no views or shadow tables, the tracker needs only the AdBizInfo table name to
        // notify observers of writes.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "AdBizInfo");
    }

    @Override
    public void clearAllTables() {
        // Refused on the main thread, since it deletes every row and may then VACUUM the whole
        // file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so if it throws, endTransaction in finally
            // rolls it back.
            _db.execSQL("DELETE FROM `AdBizInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletion into the main
            // file. VACUUM, which SQLite refuses inside a transaction, runs only when no outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AdStatDao.class, new ArrayList<Class<?>>());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so both the spec set and this list are empty.
        return Arrays.<Migration>asList();
    }

    @Override
    public AdStatDao adStatDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // second null check inside the lock keeps two racing threads from building two DAOs.
        if (_adStatDao != null) {
            return _adStatDao;
        }
        synchronized (this) {
            if (_adStatDao == null) {
                // The declared type is AdStatDao, but the instance is an AdBizInfoDao constructed
                // with this database.
                _adStatDao = new AdBizInfoDao(this);
            }
            return _adStatDao;
        }
    }
}
