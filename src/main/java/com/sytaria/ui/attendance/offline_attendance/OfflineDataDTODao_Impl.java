/*
 * Stores and reads offline attendance rows in offline_data_table through Room. The constructor
 * builds one insertion adapter and four reusable UPDATE and DELETE statements, all bound to the
 * same RoomDatabase. Each write method binds its arguments, runs inside its own transaction and
 * hands the shared statement back afterwards. Reads either run once and map a Cursor into
 * OfflineDataDTO objects, or, in getAllOfflineDataDTOs, give the query to the invalidation tracker
 * so the LiveData re-runs it after the table changes. upsert wraps the interface's default logic
 * in one transaction so its steps commit or roll back together.
 */
package com.sytaria.ui.attendance.offline_attendance;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

/**
 * Room's implementation of OfflineDataDTODao. Each write runs in its own transaction; upsert runs its steps in one.
 */
public final class OfflineDataDTODao_Impl implements OfflineDataDTODao {
    /**
     * Database whose transactions and statement cache every method here uses.
     */
    private final RoomDatabase __db;

    /**
     * Binds all seven entity columns into the single INSERT OR REPLACE statement that insert runs.
     */
    private final EntityInsertionAdapter<OfflineDataDTO> __insertionAdapterOfOfflineDataDTO;

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands that compiled statement out
     * through acquire. It must be given back with release so a later call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfflineDataDTOs;

    public OfflineDataDTODao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineDataDTO = new EntityInsertionAdapter<OfflineDataDTO>(__db) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a row whose id equals an existing id overwrites that row,
                // while a null id lets SQLite assign the next AUTOINCREMENT key. activity_id has
                // no unique index, so two inserts with the same activity_id and null ids leave two
                // rows.
                return "INSERT OR REPLACE INTO `offline_data_table` (`id`,`activity_id`,`in_data`,`out_data`,`in_flag`,`out`,`is_synced`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineDataDTO value) {
                // Placeholders are 1-based and follow the column list order above. A null id must
                // be bound as NULL so the key is generated rather than set to 0.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getActivity_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivity_id());
                }
                if (value.getIn_data() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIn_data());
                }
                if (value.getOut_data() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOut_data());
                }
                // getIn is written to the in_flag column, so the property name and the column name
                // differ. The three flags are primitive ints and are bound without null checks.
                stmt.bindLong(5, value.getIn());
                stmt.bindLong(6, value.getOut());
                stmt.bindLong(7, value.isSynced());
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by activity_id rather than by id, so every row sharing that
                // activity_id gets the same out_data and out values.
                final String _query = "UPDATE offline_data_table SET out_data = ?, `out` = ? WHERE activity_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE offline_data_table SET is_synced = ? WHERE activity_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM offline_data_table WHERE activity_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllOfflineDataDTOs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM offline_data_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final OfflineDataDTO note) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // On success, setTransactionSuccessful makes endTransaction commit. If the insert throws,
        // endTransaction runs without it and the write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfOfflineDataDTO.insert(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final String out_data, final int out, final String activity_id) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction begins. Binding to a reused statement
        // overwrites the previous call's value at each index.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        if (out_data == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, out_data);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, out);
        _argIndex = 3;
        // Binding NULL makes the WHERE clause activity_id = NULL, which SQL never treats as true.
        // A null activity_id therefore updates nothing and the method returns 0.
        if (activity_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, activity_id);
        }
        __db.beginTransaction();
        try {
            // Returns the number of rows changed. For example, three rows with activity_id "A7"
            // give 3, and no matching row gives 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits inside finally, so the statement is
            // returned even when the update throws.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public int updateSync(final int isSynced, final String activity_id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
        int _argIndex = 1;
        // The int is written unchanged; the reads in this class filter only on is_synced = 0.
        _stmt.bindLong(_argIndex, isSynced);
        _argIndex = 2;
        if (activity_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, activity_id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSync.release(_stmt);
        }
    }

    @Override
    public void delete(final String activity_id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (activity_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, activity_id);
        }
        __db.beginTransaction();
        try {
            // The row count is discarded, so deleting an unknown activity_id passes silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteAllOfflineDataDTOs() {
        __db.assertNotSuspendingTransaction();
        // This statement takes no arguments, so nothing is bound. Every row is removed in one
        // transaction, and a plain DELETE does not reset the AUTOINCREMENT counter, so new ids
        // keep climbing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfflineDataDTOs.acquire();

        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllOfflineDataDTOs.release(_stmt);
        }
    }

    @Override
    public void upsert(final OfflineDataDTO note, final String out_data, final int out, final String activity_id) {
        // The interface's default upsert body runs with this DAO as its receiver. Each DAO call it
        // makes therefore joins this one transaction, and all of them commit or roll back
        // together.
        __db.beginTransaction();
        try {
            OfflineDataDTODao.DefaultImpls.upsert(OfflineDataDTODao_Impl.this, note, out_data, out, activity_id);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Integer searchOfflineActivity(final String activity_id) {
        // count(*) always returns exactly one row, so an activity_id with no rows yields 0 rather
        // than null. The null branches below apply only if no row or a NULL value comes back.
        final String _sql = "SELECT count(*) FROM offline_data_table where activity_id = ?";
        // Pooled query object sized for one argument; it is released in finally so the pool can
        // reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (activity_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, activity_id);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is read directly rather than copied first, and null means there
        // is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<OfflineDataDTO>> getAllOfflineDataDTOs() {
        // Same rows and order as getAllOfflineDataList, but delivered as LiveData.
        final String _sql = "SELECT * FROM offline_data_table ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While the LiveData is observed, the tracker re-runs call() on a background executor each
        // time a write through this database touches offline_data_table. false marks the query as
        // not needing a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"offline_data_table"}, false, new Callable<List<OfflineDataDTO>>() {
            @Override
            public List<OfflineDataDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, so the order of columns
                    // in SELECT * does not matter. A missing column throws instead of reading the
                    // wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
                    final int _cursorIndexOfInData = CursorUtil.getColumnIndexOrThrow(_cursor, "in_data");
                    final int _cursorIndexOfOutData = CursorUtil.getColumnIndexOrThrow(_cursor, "out_data");
                    final int _cursorIndexOfIn = CursorUtil.getColumnIndexOrThrow(_cursor, "in_flag");
                    final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
                    final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
                    // getCount sizes the list to the row count up front.
                    final List<OfflineDataDTO> _result = new ArrayList<OfflineDataDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OfflineDataDTO _item;
                        final Integer _tmpId;
                        // getInt would turn a NULL id into 0, so NULL is checked first and kept as
                        // null.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpActivityId;
                        // getString returns null for a NULL column, so the text fields need no
                        // separate check.
                        _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                        final String _tmpInData;
                        _tmpInData = _cursor.getString(_cursorIndexOfInData);
                        final String _tmpOutData;
                        _tmpOutData = _cursor.getString(_cursorIndexOfOutData);
                        final int _tmpIn;
                        _tmpIn = _cursor.getInt(_cursorIndexOfIn);
                        final int _tmpOut;
                        _tmpOut = _cursor.getInt(_cursorIndexOfOut);
                        final int _tmpIsSynced;
                        _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
                        _item = new OfflineDataDTO(_tmpId, _tmpActivityId, _tmpInData, _tmpOutData, _tmpIn, _tmpOut, _tmpIsSynced);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every re-run of call() reuses this statement, so it is released only when the
                // callable itself is finalized, not after each query.
                _statement.release();
            }
        });
    }

    @Override
    public List<OfflineDataDTO> getAllOfflineDataList() {
        // Same query as getAllOfflineDataDTOs, run once on the calling thread. Generated ids
        // increase, so rows with generated keys come back oldest first.
        final String _sql = "SELECT * FROM offline_data_table ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            final int _cursorIndexOfInData = CursorUtil.getColumnIndexOrThrow(_cursor, "in_data");
            final int _cursorIndexOfOutData = CursorUtil.getColumnIndexOrThrow(_cursor, "out_data");
            final int _cursorIndexOfIn = CursorUtil.getColumnIndexOrThrow(_cursor, "in_flag");
            final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
            final List<OfflineDataDTO> _result = new ArrayList<OfflineDataDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineDataDTO _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                final String _tmpInData;
                _tmpInData = _cursor.getString(_cursorIndexOfInData);
                final String _tmpOutData;
                _tmpOutData = _cursor.getString(_cursorIndexOfOutData);
                final int _tmpIn;
                _tmpIn = _cursor.getInt(_cursorIndexOfIn);
                final int _tmpOut;
                _tmpOut = _cursor.getInt(_cursorIndexOfOut);
                final int _tmpIsSynced;
                _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
                _item = new OfflineDataDTO(_tmpId, _tmpActivityId, _tmpInData, _tmpOutData, _tmpIn, _tmpOut, _tmpIsSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineDataDTO> getAllSyncedData() {
        // Keeps only rows whose is_synced equals 0. After updateSync(1, "A7"), the "A7" rows no
        // longer appear here, and neither does a row with any other nonzero value.
        final String _sql = "SELECT * FROM offline_data_table WHERE is_synced = 0 ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            final int _cursorIndexOfInData = CursorUtil.getColumnIndexOrThrow(_cursor, "in_data");
            final int _cursorIndexOfOutData = CursorUtil.getColumnIndexOrThrow(_cursor, "out_data");
            final int _cursorIndexOfIn = CursorUtil.getColumnIndexOrThrow(_cursor, "in_flag");
            final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
            final List<OfflineDataDTO> _result = new ArrayList<OfflineDataDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineDataDTO _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                final String _tmpInData;
                _tmpInData = _cursor.getString(_cursorIndexOfInData);
                final String _tmpOutData;
                _tmpOutData = _cursor.getString(_cursorIndexOfOutData);
                final int _tmpIn;
                _tmpIn = _cursor.getInt(_cursorIndexOfIn);
                final int _tmpOut;
                _tmpOut = _cursor.getInt(_cursorIndexOfOut);
                final int _tmpIsSynced;
                _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
                // Constructor arguments follow the column order: id, activity_id, in_data,
                // out_data, in_flag, out, is_synced.
                _item = new OfflineDataDTO(_tmpId, _tmpActivityId, _tmpInData, _tmpOutData, _tmpIn, _tmpOut, _tmpIsSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
