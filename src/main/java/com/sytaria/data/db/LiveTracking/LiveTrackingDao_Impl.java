/*
 * Implements the live_tracking queue's three operations on the RoomDatabase passed in. The
 * constructor builds one insertion adapter and one shared DELETE statement, and every later call
 * reuses them. insertAll and remove go through those. getAll acquires a fresh query each time and
 * copies the cursor rows into a new list. Each method first asserts that it is not running inside
 * a suspending transaction.
 */
package com.sytaria.data.db.LiveTracking;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of LiveTrackingDao. Each write runs in its own transaction.
 */
public final class LiveTrackingDao_Impl implements LiveTrackingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LTModel> __insertionAdapterOfLTModel;

    private final SharedSQLiteStatement __preparedStmtOfRemove;

    public LiveTrackingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter prepares the INSERT once per database and binds each LTModel into it: uid
        // goes to placeholder 1 and data to placeholder 2.
        this.__insertionAdapterOfLTModel = new EntityInsertionAdapter<LTModel>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so SQLite generates the key.
                return "INSERT OR ABORT INTO `live_tracking` (`uid`,`data`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LTModel value) {
                stmt.bindLong(1, value.getUid());
                if (value.getData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData());
                }
            }
        };
        // One compiled DELETE is shared across calls. remove acquires it and hands it back, so it
        // must be released even when the delete throws.
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM live_tracking WHERE uid <= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final LTModel... ltModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every row of the varargs is inserted under one transaction. If one insert aborts,
            // the exception skips setTransactionSuccessful and none of the rows are kept. An empty
            // array inserts nothing.
            __insertionAdapterOfLTModel.insert(ltModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void remove(final int uid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uid);
        __db.beginTransaction();
        try {
            // Example: with queued uids 3, 4 and 5, remove(4) deletes 3 and 4 and leaves 5 for the
            // next batch.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, inside finally, so the shared
            // statement is returned even when the delete fails.
            __preparedStmtOfRemove.release(_stmt);
        }
    }

    @Override
    public List<LTModel> getAll() {
        final String _sql = "SELECT * FROM live_tracking ORDER BY uid ASC";
        // The query has no arguments, so it is acquired with 0 bind slots. It is released in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop. A missing column throws rather
            // than reading the wrong one.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            final List<LTModel> _result = new ArrayList<LTModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LTModel _item;
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                _item = new LTModel(_tmpUid, _tmpData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the pooled query are freed even if building an LTModel throws.
            _statement.release();
        }
    }
}
