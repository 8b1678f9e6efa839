/*
 * Implements WaitingDTODao over the waiting_marker table. The constructor builds one insertion
 * adapter and four shared statements that are reused by all later calls instead of compiling SQL
 * each time. Each write acquires its statement, binds the arguments in placeholder order, runs
 * inside its own transaction and releases the statement in a finally block. getAllWaitingDataList
 * reads every row and maps all seventeen columns into WaitingMarkerDTO objects, keeping p_id null
 * where the column is NULL.
 */
package com.sytaria.ui.attendance.waiting_marker;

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

public final class WaitingDTODao_Impl implements WaitingDTODao {
    private final RoomDatabase __db;

    /**
     * Binds one WaitingMarkerDTO into the seventeen placeholders of the insert, in the column
     * order of its query.
     */
    private final EntityInsertionAdapter<WaitingMarkerDTO> __insertionAdapterOfWaitingMarkerDTO;

    /**
     * Each shared statement hands out one compiled statement through acquire and takes it back
     * through release, so every method must release what it acquired.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByIdleTime;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllWaitingMarkerData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSentWaitingMarkerData;

    public WaitingDTODao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWaitingMarkerDTO = new EntityInsertionAdapter<WaitingMarkerDTO>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint conflict, such as a duplicate key, fails the
                // statement with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `waiting_marker` (`p_id`,`activity_id`,`user_id`,`cmp_id`,`latitude`,`longitude`,`time_from`,`time_to`,`mins`,`secs`,`address_long`,`address_short`,`platform`,`version`,`gps`,`added`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WaitingMarkerDTO value) {
                // Nullable fields are bound as SQL NULL rather than skipped, so every placeholder
                // is always filled; a null p_id is written as NULL.
                if (value.getP_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getP_id());
                }
                if (value.getActivity_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivity_id());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUser_id());
                }
                if (value.getCmp_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCmp_id());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLongitude());
                }
                if (value.getTime_from() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTime_from());
                }
                if (value.getTime_to() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTime_to());
                }
                if (value.getMins() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMins());
                }
                if (value.getSecs() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSecs());
                }
                if (value.getAddress_long() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAddress_long());
                }
                if (value.getAddress_short() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAddress_short());
                }
                if (value.getPlatform() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPlatform());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVersion());
                }
                if (value.getGps() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getGps());
                }
                // added and updated are read as numbers that are never null, so they are always
                // bound as longs.
                stmt.bindLong(16, value.getAdded());
                stmt.bindLong(17, value.getUpdated());
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is mins, secs, time_to, updated, p_id, and update binds its
                // arguments in exactly that order.
                final String _query = "update waiting_marker SET mins=?, secs=?, time_to=?, updated=? where p_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByIdleTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With a null mins the comparison mins = NULL is never true in SQL, so
                // deleteByIdleTime(null) removes nothing.
                final String _query = "delete from waiting_marker where mins=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllWaitingMarkerData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from waiting_marker";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSentWaitingMarkerData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose key is at or below the bound value, for example 7
                // removes rows 1 through 7 along with any lower keys.
                final String _query = "delete from waiting_marker where p_id <= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final WaitingMarkerDTO waitingMarker) {
        // Room refuses to run this blocking call on a thread that is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An exception from the insert skips setTransactionSuccessful, so endTransaction rolls
            // the insert back.
            __insertionAdapterOfWaitingMarkerDTO.insert(waitingMarker);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final String mins, final String secs, final String time_to, final String p_id, final int updated) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Placeholder indexes are 1-based and follow the order of the ? marks in the update query.
        int _argIndex = 1;
        if (mins == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mins);
        }
        _argIndex = 2;
        if (secs == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, secs);
        }
        _argIndex = 3;
        if (time_to == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, time_to);
        }
        _argIndex = 4;
        // The int updated is widened to a long for binding, so any int value fits.
        _stmt.bindLong(_argIndex, updated);
        _argIndex = 5;
        if (p_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, p_id);
        }
        __db.beginTransaction();
        try {
            // Read inside the try so the count is returned only after the transaction is marked
            // successful.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement goes back for reuse even when the update
            // throws.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public void deleteByIdleTime(final String mins) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdleTime.acquire();
        int _argIndex = 1;
        // A null idle time is bound as NULL; see the query note on why that matches no row.
        if (mins == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mins);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByIdleTime.release(_stmt);
        }
    }

    @Override
    public void deleteAllWaitingMarkerData() {
        __db.assertNotSuspendingTransaction();
        // No arguments to bind; every row is deleted inside one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWaitingMarkerData.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllWaitingMarkerData.release(_stmt);
        }
    }

    @Override
    public void deleteSentWaitingMarkerData(final int p_id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSentWaitingMarkerData.acquire();
        // The int key is bound as a long for the p_id <= ? comparison.
        _stmt.bindLong(1, p_id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSentWaitingMarkerData.release(_stmt);
        }
    }

    @Override
    public List<WaitingMarkerDTO> getAllWaitingDataList() {
        final String _sql = "SELECT * FROM waiting_marker";
        // Zero bound arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied into memory first, so it must be closed
        // in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfCmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cmp_id");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfTimeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "time_from");
            final int _cursorIndexOfTimeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to");
            final int _cursorIndexOfMins = CursorUtil.getColumnIndexOrThrow(_cursor, "mins");
            final int _cursorIndexOfSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "secs");
            final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
            final int _cursorIndexOfAddressShort = CursorUtil.getColumnIndexOrThrow(_cursor, "address_short");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            // Sized from the row count so the list does not grow during the loop; an empty table
            // gives an empty list, not null.
            final List<WaitingMarkerDTO> _result = new ArrayList<WaitingMarkerDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WaitingMarkerDTO _item;
                final Integer _tmpP_id;
                // isNull is checked first because getInt has no way to return null, and p_id must
                // stay null for rows that have none.
                if (_cursor.isNull(_cursorIndexOfPId)) {
                    _tmpP_id = null;
                } else {
                    _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
                }
                final String _tmpActivity_id;
                // getString returns null for a NULL column, so the text fields need no separate
                // null check.
                _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
                final String _tmpUser_id;
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpCmp_id;
                _tmpCmp_id = _cursor.getString(_cursorIndexOfCmpId);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                final String _tmpLongitude;
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                final String _tmpTime_from;
                _tmpTime_from = _cursor.getString(_cursorIndexOfTimeFrom);
                final String _tmpTime_to;
                _tmpTime_to = _cursor.getString(_cursorIndexOfTimeTo);
                final String _tmpMins;
                _tmpMins = _cursor.getString(_cursorIndexOfMins);
                final String _tmpSecs;
                _tmpSecs = _cursor.getString(_cursorIndexOfSecs);
                final String _tmpAddress_long;
                _tmpAddress_long = _cursor.getString(_cursorIndexOfAddressLong);
                final String _tmpAddress_short;
                _tmpAddress_short = _cursor.getString(_cursorIndexOfAddressShort);
                final String _tmpPlatform;
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                final String _tmpGps;
                _tmpGps = _cursor.getString(_cursorIndexOfGps);
                final int _tmpAdded;
                // added and updated are read as plain ints to match the primitive constructor
                // arguments.
                _tmpAdded = _cursor.getInt(_cursorIndexOfAdded);
                final int _tmpUpdated;
                _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated);
                _item = new WaitingMarkerDTO(_tmpP_id, _tmpActivity_id, _tmpUser_id, _tmpCmp_id, _tmpLatitude, _tmpLongitude, _tmpTime_from, _tmpTime_to, _tmpMins, _tmpSecs, _tmpAddress_long, _tmpAddress_short, _tmpPlatform, _tmpVersion, _tmpGps, _tmpAdded, _tmpUpdated);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
