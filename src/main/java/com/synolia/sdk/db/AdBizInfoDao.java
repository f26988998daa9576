/*
 * Stores, removes and reads back ad-event records in the `AdBizInfo` table through Room, as the
 * implementation of `AdStatDao`. The constructor builds one insert adapter and one delete adapter,
 * and the write methods share them. Each write method wraps its adapter call in its own
 * transaction on the shared `RoomDatabase`. `queryAll` maps every row back into a fresh
 * `AdBizInfo` by looking up each column by name. Every method must run outside a suspending
 * transaction, which each checks first.
 */
package com.synolia.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synolia.sdk.stat.adinfo.AdBizInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no record state of its own, so one instance can serve any number of calls; all persistence
 * goes through `__db`.
 */
public final class AdBizInfoDao implements AdStatDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AdBizInfo> __insertionAdapterOfAdBizInfo;

    private final EntityDeletionOrUpdateAdapter<AdBizInfo> __deletionAdapterOfAdBizInfo;

    public AdBizInfoDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdBizInfo = new EntityInsertionAdapter<AdBizInfo>(__db) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns an id of 0 into NULL, so an unsaved object with id 0 is
                // written with a NULL key instead of a literal 0. `OR REPLACE` makes an insert
                // that clashes with an existing unique key, such as a stored id, overwrite that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `AdBizInfo` (`id`,`adType`,`requestId`,`adUnitId`,`adId`,`placeId`,`actionType`,`adShowId`,`createType`,`appId`,`ecpm`,`adnEcpm`,`tagId`,`networkType`,`loadTime`,`userTime`,`uuid`,`timestamp`,`capSign`,`transId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdBizInfo value) {
                // The bind positions 1 to 20 must follow the column order in `createQuery`
                // exactly. Moving a field in one place without the other writes values into the
                // wrong columns.
                stmt.bindLong(1, value.id);
                // Each nullable String field is bound as SQL NULL when absent, because it cannot
                // be passed to `bindString` as null. Primitive fields are never null and go
                // straight to `bindLong`, with int values widened.
                if (value.adType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.adType);
                }
                if (value.requestId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.requestId);
                }
                if (value.adUnitId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.adUnitId);
                }
                if (value.adId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.adId);
                }
                if (value.placeId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.placeId);
                }
                stmt.bindLong(7, value.actionType);
                if (value.adShowId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.adShowId);
                }
                stmt.bindLong(9, value.createType);
                stmt.bindLong(10, value.appId);
                if (value.ecpm == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.ecpm);
                }
                if (value.adnEcpm == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.adnEcpm);
                }
                if (value.tagId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.tagId);
                }
                if (value.networkType == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.networkType);
                }
                stmt.bindLong(15, value.loadTime);
                stmt.bindLong(16, value.userTime);
                if (value.uuid == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.uuid);
                }
                stmt.bindLong(18, value.timestamp);
                if (value.capSign == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.capSign);
                }
                if (value.transId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.transId);
                }
            }
        };
        this.__deletionAdapterOfAdBizInfo = new EntityDeletionOrUpdateAdapter<AdBizInfo>(__db) {
            @Override
            public String createQuery() {
                // Matches rows by id alone, so the other fields of the passed object play no part.
                // An object whose id has no stored row deletes nothing.
                return "DELETE FROM `AdBizInfo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdBizInfo value) {
                // Only the key is bound, as the single placeholder in the delete statement.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void put(AdBizInfo member) {
        // Blocks use from inside a coroutine-held transaction, where this blocking call could
        // deadlock the database. Every method in this class repeats the same check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAdBizInfo.insert(member);
            // Marking success before `endTransaction` is what commits the insert. If `insert`
            // throws, this line is skipped and the `finally` block rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AdBizInfo member) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` runs the delete statement for this one object, inside the transaction
            // opened above.
            __deletionAdapterOfAdBizInfo.handle(member);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void putList(List<? extends AdBizInfo> members) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserting the whole list inside one transaction makes the batch all-or-nothing. One
            // failing row rolls back every row already written in this call.
            __insertionAdapterOfAdBizInfo.insert(members);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AdBizInfo> queryAll() {
        final String _sql = "select * from AdBizInfo";
        // Acquires a pooled statement with zero bind arguments, since the query takes no
        // parameters. It must be given back through `release` in the `finally` block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Reads run without a transaction, so a concurrent write may land between this query and a
        // later call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so `select *` keeps
            // working if the table's column order changes. A missing column throws here, before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "adUnitId");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
            final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
            final int _cursorIndexOfAdShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "adShowId");
            final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
            final int _cursorIndexOfAdnEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "adnEcpm");
            final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
            final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTime");
            final int _cursorIndexOfUserTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userTime");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCapSign = CursorUtil.getColumnIndexOrThrow(_cursor, "capSign");
            final int _cursorIndexOfTransId = CursorUtil.getColumnIndexOrThrow(_cursor, "transId");
            // Sizing the list from the row count avoids growing it while rows are added. An empty
            // table returns an empty list, not null.
            final List<AdBizInfo> _result = new ArrayList<AdBizInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AdBizInfo _item;
                _item = new AdBizInfo();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // `getString` returns null for a NULL column, so a field bound as NULL on insert
                // comes back as null.
                _item.adType = _cursor.getString(_cursorIndexOfAdType);
                _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                _item.adUnitId = _cursor.getString(_cursorIndexOfAdUnitId);
                _item.adId = _cursor.getString(_cursorIndexOfAdId);
                _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
                // `actionType`, `createType` and `appId` are read with `getInt`, although `bind`
                // wrote them with `bindLong`.
                _item.actionType = _cursor.getInt(_cursorIndexOfActionType);
                _item.adShowId = _cursor.getString(_cursorIndexOfAdShowId);
                _item.createType = _cursor.getInt(_cursorIndexOfCreateType);
                _item.appId = _cursor.getInt(_cursorIndexOfAppId);
                _item.ecpm = _cursor.getString(_cursorIndexOfEcpm);
                _item.adnEcpm = _cursor.getString(_cursorIndexOfAdnEcpm);
                _item.tagId = _cursor.getString(_cursorIndexOfTagId);
                _item.networkType = _cursor.getString(_cursorIndexOfNetworkType);
                _item.loadTime = _cursor.getLong(_cursorIndexOfLoadTime);
                _item.userTime = _cursor.getLong(_cursorIndexOfUserTime);
                _item.uuid = _cursor.getString(_cursorIndexOfUuid);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.capSign = _cursor.getString(_cursorIndexOfCapSign);
                _item.transId = _cursor.getString(_cursorIndexOfTransId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement run even when column lookup or
            // mapping throws, so neither is left open or held from the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteList(List<? extends AdBizInfo> members) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handleMultiple` deletes each listed object by id within the single transaction.
            // Either all the matching rows go, or none do when a delete fails.
            __deletionAdapterOfAdBizInfo.handleMultiple(members);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
