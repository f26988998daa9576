/*
 * Opens a private SQLite file through the Android Context as one shared instance and, on first
 * access, brings its schema up to version 5. It then offers synchronized insert, replace, delete,
 * raw SQL and raw query calls on that file. getInstance is the only way in, and its constructor
 * runs the migration before any other method can reach db. Query results come back wrapped in
 * RecordCursor, whose OrDefault getters turn SQL NULL into a value the caller supplies.
 */
package com.fenneLin.adconfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase {
    /**
     * Wraps a Cursor that the caller owns. Position it with moveToFirst before reading columns,
     * and close it when done.
     */
    public static final class RecordCursor {
        private Cursor cursor;

        public RecordCursor(Cursor cursor) {
            this.cursor = cursor;
        }

        public void close() {
            cursor.close();
        }

        public int getCount() {
            return cursor.getCount();
        }

        /**
         * Checks isNull first, so a NULL column yields defValue rather than whatever getLong
         * converts NULL into. The int and String variants follow the same rule.
         */
        public long getLongOrDefault(int columnIndex, long defValue) {
            if (cursor.isNull(columnIndex)) {
                return defValue;
            } else {
                return cursor.getLong(columnIndex);
            }
        }

        public boolean moveToFirst() {
            return cursor.moveToFirst();
        }

        public String getStringOrDefault(int columnIndex, String defValue) {
            if (cursor.isNull(columnIndex)) {
                return defValue;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        /**
         * Returns -1 when the column name is absent from the result, and that index is not valid
         * for the getters below.
         */
        public int getColumnIndex(String columnName) {
            return cursor.getColumnIndex(columnName);
        }

        public int getIntOrDefault(int columnIndex, int defValue) {
            if (cursor.isNull(columnIndex)) {
                return defValue;
            } else {
                return cursor.getInt(columnIndex);
            }
        }

        public long getLong(int columnIndex) {
            return cursor.getLong(columnIndex);
        }
    }

    private static AppDatabase instance;
    private final SQLiteDatabase db;

    private AppDatabase(Context context) {
        this.db = context.openOrCreateDatabase("ymads.db", Context.MODE_PRIVATE, null);
        upgradeDatabase();
    }

    private void clearTaskRecords() {
        db.execSQL("DELETE FROM TaskRecord");
    }

    private void createAdRecordTable() {
        db.execSQL("CREATE TABLE IF NOT EXISTS AdRecord(" +
                "id INTEGER PRIMARY KEY," +
                "url TEXT NOT NULL," +
                "package TEXT," +
                "class TEXT," +
                "taction TEXT," +
                "name TEXT," +
                "return_id TEXT," +
                "state INTEGER DEFAULT 0," +
                "cpd_urls TEXT," +
                "cpa_urls TEXT," +
                "cppd_urls TEXT," +
                "click_id TEXT," +
                "timestamp INTEGER" +
                ")");
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. Only the first caller's
     * context is used to open the file; later contexts are ignored.
     */
    public synchronized static AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    private void createBkConfigTable() {
        db.execSQL("CREATE TABLE IF NOT EXISTS BkConfig(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "bk_key TEXT," +
                "bk_value TEXT," +
                "bk_timestamp INTEGER)");

        // The unique index on bk_key is what lets replaceRecord on BkConfig overwrite the row for
        // an existing key instead of adding a second row.
        db.execSQL("CREATE UNIQUE INDEX key_index ON BkConfig(bk_key)");
    }

    private void createTaskRecordTable() {
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskRecord(" +
                "id INTEGER PRIMARY KEY," +
                "taskId INTEGER," +
                "adClickDeep INTEGER," +
                "adDuration INTEGER," +
                "channelCode TEXT," +
                "coinRewardCount INTEGER," +
                "complete INTEGER," +
                "taskCount INTEGER," +
                "description TEXT," +
                "linkUrl TEXT," +
                "name TEXT," +
                "skipType INTEGER" +
                ")");
    }

    private void upgradeDatabase() {
        int version = db.getVersion();
        // A database already at version 5 or higher skips both the migration and the VACUUM.
        if (version >= 5) {
            return;
        }
        db.beginTransaction();
        // Each older version falls through to all remaining migration steps.
        switch (version) {
            // A fresh database runs every step and then breaks. The other cases fall through, so
            // version 2, for example, runs addTaskRecordColumns, clearTaskRecords and
            // createBkConfigTable.
            case 0:
                createAdRecordTable();
                createTaskRecordTable();
                addTaskRecordColumns();
                clearTaskRecords();
                createBkConfigTable();
                break;
            case 1:
                createTaskRecordTable();
            case 2:
                addTaskRecordColumns();
            case 3:
                clearTaskRecords();
            case 4:
                createBkConfigTable();
            default:
                break;
        }
        db.setTransactionSuccessful();
        // The version is set inside the transaction, so it commits together with the schema
        // changes.
        db.setVersion(5);
        db.endTransaction();
        // Runs after endTransaction because SQLite refuses VACUUM inside an open transaction.
        db.execSQL("VACUUM");
    }

    private void addTaskRecordColumns() {
        db.execSQL("ALTER TABLE TaskRecord ADD COLUMN totalTaskCount INTEGER");
        db.execSQL("ALTER TABLE TaskRecord ADD COLUMN bigPack INTEGER");
    }

    public synchronized void execSql(String sql) {
        db.execSQL(sql);
    }

    /**
     * Replace deletes any row that conflicts on a unique key and inserts the new one. It returns
     * the new row id, or -1 on failure.
     */
    public synchronized long replaceRecord(String table, ContentValues values) {
        return db.replace(table, null, values);
    }

    /**
     * Runs every replace in one transaction and returns the row ids in input order. It returns
     * null for null or empty input, or when a replace throws, and in that case the transaction
     * rolls back. A replace that fails without throwing leaves -1 in the list.
     */
    public synchronized List<Long> replaceAll(String table, List<ContentValues> values) {
        if (values != null && values.size() > 0) {
            List<Long> rowIds = new ArrayList<Long>();
            db.beginTransaction();
            try {
                for (ContentValues value : values) {
                    long rowId = db.replace(table, null, value);
                    rowIds.add(rowId);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                rowIds = null;
            } finally {
                db.endTransaction();
            }
            return rowIds;
        }
        return null;
    }

    public synchronized int deleteRecord(String table, String where, String[] whereArgs) {
        return db.delete(table, where, whereArgs);
    }

    public synchronized long insertRecord(String table, ContentValues values) {
        return db.insert(table, null, values);
    }

    /**
     * The lock covers only running the query; reading the returned cursor later is not
     * synchronized.
     */
    public synchronized RecordCursor query(String sql, String[] selectionArgs) {
        return new RecordCursor(db.rawQuery(sql, selectionArgs));
    }
}
