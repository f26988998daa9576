/*
 * Implements DownloadAppDao on a RoomDatabase. The constructor builds four statements once: an
 * insert-or-replace, a delete and an update that both match on packageName, and a shared
 * delete-by-package statement. Each write method opens a transaction, runs its statement and marks
 * success, so endTransaction commits, or rolls back if the statement threw. The two reads borrow a
 * pooled query and map each cursor row to a DownloadApp through column indexes looked up by name.
 * They close the cursor and release the query in finally blocks. Every method first asserts it is
 * not inside a suspending transaction.
 */
package com.game.cytk.db.download;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadAppDaoImpl implements DownloadAppDao {
    // The database that every statement and transaction below runs against, shared by all the
    // adapters built in the constructor.
    private final RoomDatabase __db;

    // Writes all eleven columns of a DownloadApp into the INSERT OR REPLACE statement and is used
    // by both insert and insertAll.
    private final EntityInsertionAdapter<DownloadApp> __insertionAdapterOfDownloadApp;

    // Deletes the row whose packageName equals the given object's packageName; all other fields of
    // the object are ignored.
    private final EntityDeletionOrUpdateAdapter<DownloadApp> __deletionAdapterOfDownloadApp;

    // Rewrites every column of the row matched on packageName.
    private final EntityDeletionOrUpdateAdapter<DownloadApp> __updateAdapterOfDownloadApp;

    // A reusable compiled statement for deleteByPackageName; each acquire must be paired with a
    // release so later calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

    public DownloadAppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadApp = new EntityInsertionAdapter<DownloadApp>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing one on a unique key
                // removes the old row first, so storing a package again overwrites it rather than
                // throwing.
                return "INSERT OR REPLACE INTO `DownloadApp` (`appName`,`appDownUrl`,`appIcon`,`versionCode`,`appid`,`packageName`,`currentTime`,`fileId`,`soFarBytes`,`totalBytes`,`appPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
                // Placeholder positions follow the column list, from 1 for appName to 11 for
                // appPath. Null reference fields go through bindNull because bindString rejects
                // null. versionCode, fileId, soFarBytes and totalBytes are bound directly as
                // integers.
                if (value.getAppName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppName());
                }
                if (value.getAppDownUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppDownUrl());
                }
                if (value.getAppIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppIcon());
                }
                stmt.bindLong(4, value.getVersionCode());
                if (value.getAppid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAppid());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                // currentTime may be null, so an unset time is stored as SQL NULL rather than 0.
                if (value.getCurrentTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCurrentTime());
                }
                stmt.bindLong(8, value.getFileId());
                stmt.bindLong(9, value.getSoFarBytes());
                stmt.bindLong(10, value.getTotalBytes());
                if (value.getAppPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAppPath());
                }
            }
        };
        this.__deletionAdapterOfDownloadApp = new EntityDeletionOrUpdateAdapter<DownloadApp>(__db) {
            @Override
            public String createQuery() {
                // In SQL, packageName = NULL is never true, so an object whose packageName is null
                // deletes nothing.
                return "DELETE FROM `DownloadApp` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
            }
        };
        this.__updateAdapterOfDownloadApp = new EntityDeletionOrUpdateAdapter<DownloadApp>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation aborts the statement with an exception;
                // update's finally block then ends the transaction without success, rolling it
                // back.
                return "UPDATE OR ABORT `DownloadApp` SET `appName` = ?,`appDownUrl` = ?,`appIcon` = ?,`versionCode` = ?,`appid` = ?,`packageName` = ?,`currentTime` = ?,`fileId` = ?,`soFarBytes` = ?,`totalBytes` = ?,`appPath` = ? WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
                if (value.getAppName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppName());
                }
                if (value.getAppDownUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppDownUrl());
                }
                if (value.getAppIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppIcon());
                }
                stmt.bindLong(4, value.getVersionCode());
                if (value.getAppid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAppid());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                if (value.getCurrentTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCurrentTime());
                }
                stmt.bindLong(8, value.getFileId());
                stmt.bindLong(9, value.getSoFarBytes());
                stmt.bindLong(10, value.getTotalBytes());
                if (value.getAppPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAppPath());
                }
                // Position 12 is the WHERE key. It takes the object's own packageName, which is
                // also written at position 6, so the matched row keeps the same key after the
                // update.
                if (value.getPackageName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPackageName());
                }
            }
        };
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is bound in deleteByPackageName each time the statement
                // is acquired.
                final String _query = "delete from DownloadApp where packageName=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(DownloadApp downloadApp) {
        // Fails fast if a suspending transaction is in progress, before this blocking transaction
        // is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadApp.insert(downloadApp);
            // Reached only if the insert did not throw; without this call, endTransaction rolls
            // the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadApp findByPackageName(String packageName) {
        final String _sql = "select * from DownloadApp where packageName=?";
        // Borrows a pooled query with one argument slot. It must be released in the finally block
        // below so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        __db.assertNotSuspendingTransaction();
        // The false flag asks for no in-memory copy of the cursor, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before any row is read. A missing column throws
            // rather than reading the wrong index.
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppDownUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownUrl");
            final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "appIcon");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfSoFarBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfAppPath = CursorUtil.getColumnIndexOrThrow(_cursor, "appPath");
            final DownloadApp _result;
            // Only the first matching row is read. With no match the result is null, so callers
            // must check for null.
            if(_cursor.moveToFirst()) {
                final String _tmpAppName;
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                final String _tmpAppDownUrl;
                _tmpAppDownUrl = _cursor.getString(_cursorIndexOfAppDownUrl);
                final String _tmpAppIcon;
                _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final Long _tmpCurrentTime;
                // This is checked explicitly because getLong gives 0 for a NULL column, which
                // would turn an unset time into 0.
                if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
                    _tmpCurrentTime = null;
                } else {
                    _tmpCurrentTime = _cursor.getLong(_cursorIndexOfCurrentTime);
                }
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final String _tmpAppPath;
                _tmpAppPath = _cursor.getString(_cursorIndexOfAppPath);
                // The constructor takes eight fields. versionCode, appid and soFarBytes are set
                // afterwards through setters, so all eleven columns end up on the object.
                _result = new DownloadApp(_tmpAppName,_tmpAppDownUrl,_tmpAppIcon,_tmpPackageName,_tmpCurrentTime,_tmpFileId,_tmpTotalBytes,_tmpAppPath);
                _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
                _result.setAppid(_cursor.getString(_cursorIndexOfAppid));
                _result.setSoFarBytes(_cursor.getLong(_cursorIndexOfSoFarBytes));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both steps run even when mapping throws: the cursor is closed first, then the pooled
            // query is returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(DownloadApp downloadApp) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the object's packageName and runs the DELETE; a row that does not exist
            // is not an error.
            __deletionAdapterOfDownloadApp.handle(downloadApp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<DownloadApp> downloadAppList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so if any insert throws, no item of the list
            // is kept. An empty list commits with no change.
            __insertionAdapterOfDownloadApp.insert(downloadAppList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DownloadApp> getAll() {
        final String _sql = "select * from DownloadApp";
        // The query has no arguments, so zero slots are reserved.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppDownUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownUrl");
            final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "appIcon");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfSoFarBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfAppPath = CursorUtil.getColumnIndexOrThrow(_cursor, "appPath");
            // The list is sized from the row count up front. An empty table gives an empty list,
            // never null.
            final List<DownloadApp> _result = new ArrayList<DownloadApp>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final DownloadApp _item;
                final String _tmpAppName;
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                final String _tmpAppDownUrl;
                _tmpAppDownUrl = _cursor.getString(_cursorIndexOfAppDownUrl);
                final String _tmpAppIcon;
                _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final Long _tmpCurrentTime;
                if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
                    _tmpCurrentTime = null;
                } else {
                    _tmpCurrentTime = _cursor.getLong(_cursorIndexOfCurrentTime);
                }
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final String _tmpAppPath;
                _tmpAppPath = _cursor.getString(_cursorIndexOfAppPath);
                _item = new DownloadApp(_tmpAppName,_tmpAppDownUrl,_tmpAppIcon,_tmpPackageName,_tmpCurrentTime,_tmpFileId,_tmpTotalBytes,_tmpAppPath);
                // Same mapping as in findByPackageName, including setting versionCode, appid and
                // soFarBytes after construction.
                _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
                _item.setAppid(_cursor.getString(_cursorIndexOfAppid));
                _item.setSoFarBytes(_cursor.getLong(_cursorIndexOfSoFarBytes));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction opens. A null
        // packageName matches no row, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        if (packageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, packageName);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but the count is not used
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, inside finally, so it goes back for
            // reuse even when the delete throws.
            __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }

    @Override
    public int update(DownloadApp downloadApp) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // _total starts at 0 and adds the count from handle, which is the number of rows
            // changed, or 0 when no row has this packageName.
            _total +=__updateAdapterOfDownloadApp.handle(downloadApp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }
}
