/*
 * Maps OfflineImageDTO objects to and from rows of offline_image_table by binding and reading the
 * name, url and id columns. The constructor sets up one adapter or shared statement for each kind
 * of write. insert, update and delete pass a DTO to an adapter that binds its fields.
 * deleteAllOfflineImageDTOs and deleteByName borrow a shared statement and hand it back when they
 * finish. Reads come in two forms: getAllOfflineImageDTOs returns LiveData whose query reruns
 * whenever the table changes, while getAllOfflineDataList and search run once on the calling
 * thread, and all three turn rows into DTOs by column name in the same way.
 */
package com.sytaria.ui.image.offline_image_save;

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
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of OfflineImageDao over offline_image_table, the table OfflineImageDatabase creates
 * (name, url, id). Each write runs in its own transaction.
 */
public final class OfflineImageDao_Impl implements OfflineImageDao {
    /**
     * Every transaction, statement and the invalidation tracker used below go through this one
     * database object.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OfflineImageDTO> __insertionAdapterOfOfflineImageDTO;

    private final EntityDeletionOrUpdateAdapter<OfflineImageDTO> __deletionAdapterOfOfflineImageDTO;

    private final EntityDeletionOrUpdateAdapter<OfflineImageDTO> __updateAdapterOfOfflineImageDTO;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfflineImageDTOs;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    public OfflineImageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineImageDTO = new EntityInsertionAdapter<OfflineImageDTO>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. insert then never reaches
                // setTransactionSuccessful, so endTransaction rolls the transaction back and no
                // row is kept.
                return "INSERT OR ABORT INTO `offline_image_table` (`name`,`url`,`id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineImageDTO value) {
                // Each nullable getter is bound as SQL NULL instead of being handed to bindString
                // or bindLong, which take a real value; the same pattern repeats in every bind
                // below.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    // The Integer id is widened to the long that bindLong takes.
                    stmt.bindLong(3, value.getId());
                }
            }
        };
        this.__deletionAdapterOfOfflineImageDTO = new EntityDeletionOrUpdateAdapter<OfflineImageDTO>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `offline_image_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineImageDTO value) {
                // A null id binds NULL, and "id = NULL" is never true in SQL, so deleting a DTO
                // without an id removes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfOfflineImageDTO = new EntityDeletionOrUpdateAdapter<OfflineImageDTO>(__db) {
            @Override
            public String createQuery() {
                // All three columns are rewritten on the row whose id matches the DTO.
                return "UPDATE OR ABORT `offline_image_table` SET `name` = ?,`url` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineImageDTO value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId());
                }
                // The id is bound twice from the same getter: parameter 3 as the new value and
                // parameter 4 in the WHERE clause. An update therefore never changes a row's id,
                // and a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getId());
                }
            }
        };
        // A SharedSQLiteStatement compiles its query once and lends it out through acquire and
        // release, so repeated deletes reuse it.
        this.__preparedStmtOfDeleteAllOfflineImageDTOs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM offline_image_table";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM offline_image_table WHERE name = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final OfflineImageDTO note) {
        // Each write checks that it is not inside a suspending transaction before opening its own
        // blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOfflineImageDTO.insert(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final OfflineImageDTO note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, and it is dropped here, so updating a DTO
            // whose id has no row fails silently; delete behaves the same.
            __updateAdapterOfOfflineImageDTO.handle(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final OfflineImageDTO note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfOfflineImageDTO.handle(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllOfflineImageDTOs() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction, so it goes back for reuse even when executeUpdateDelete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfflineImageDTOs.acquire();

        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllOfflineImageDTOs.release(_stmt);
        }
    }

    @Override
    public void deleteByName(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        // The name is matched with "=", so only exact names are deleted, and a null name binds
        // NULL and deletes nothing.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    @Override
    public LiveData<List<OfflineImageDTO>> getAllOfflineImageDTOs() {
        // DESC orders names from highest to lowest, so "a", "c", "b" come back as c, b, a. SQLite
        // treats NULL as smallest, so null names come last.
        final String _sql = "SELECT * FROM offline_image_table ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is tied to offline_image_table: while the LiveData is observed, the Callable
        // reruns after each change to that table, outside a transaction (false). No thread
        // assertion is made here because the query runs later, not on the caller's thread.
        return __db.getInvalidationTracker().createLiveData(new String[]{"offline_image_table"}, false, new Callable<List<OfflineImageDTO>>() {
            @Override
            public List<OfflineImageDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized to the row count up front, so it never grows while rows
                    // are added.
                    final List<OfflineImageDTO> _result = new ArrayList<OfflineImageDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OfflineImageDTO _item;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final Integer _tmpId;
                        // A NULL id becomes null rather than whatever getInt returns for NULL, so
                        // a DTO read back keeps "no id" distinct from a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item = new OfflineImageDTO(_tmpName, _tmpUrl, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same query object serves every rerun, so it is released only when the Callable
            // itself is collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<OfflineImageDTO> getAllOfflineDataList() {
        final String _sql = "SELECT * FROM offline_image_table ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        __db.assertNotSuspendingTransaction();
        // Unlike the LiveData read, this queries at once on the calling thread and returns a
        // snapshot.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<OfflineImageDTO> _result = new ArrayList<OfflineImageDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineImageDTO _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item = new OfflineImageDTO(_tmpName, _tmpUrl, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object is released only after the cursor over it is closed.
            _statement.release();
        }
    }

    @Override
    public List<OfflineImageDTO> search(final String name) {
        // The argument is used as the LIKE pattern exactly as given, so the caller adds any
        // wildcards: "a%" finds names starting with a, while "ab" finds only "ab", with ASCII case
        // ignored by SQLite's default LIKE. No ORDER BY is given, so the row order is not fixed.
        final String _sql = "SELECT * FROM offline_image_table WHERE name LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            // A null name makes the condition LIKE NULL, which is never true, so the result is
            // empty.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<OfflineImageDTO> _result = new ArrayList<OfflineImageDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineImageDTO _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item = new OfflineImageDTO(_tmpName, _tmpUrl, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
