/*
 * Builds and opens the SQLite file behind OfflineDataDatabase at schema version 2, with the single
 * table offline_data_table. createOpenHelper gives RoomOpenHelper a delegate that creates or drops
 * the table, records the schema identity hash, starts the invalidation tracker on open and checks
 * that the table on disk matches the expected columns. The invalidation tracker watches that same
 * table, so LiveData queries from the DAO refresh after writes. offlineDataDTODao lazily builds
 * one DAO per database object.
 */
package com.sytaria.ui.attendance.offline_attendance;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of OfflineDataDatabase (schema version 2): creates, drops and validates offline_data_table.
 */
public final class OfflineDataDatabase_Impl extends OfflineDataDatabase {
    /**
     * volatile, so a DAO published by one thread is seen fully built by other threads at the check
     * outside the lock.
     */
    private volatile OfflineDataDTODao _offlineDataDTODao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2. RoomOpenHelper checks it, together with the two hashes passed after
        // the delegate, against what the file records, and runs migration or validation as needed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except id is NOT NULL, and the three int flags default to 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `activity_id` TEXT NOT NULL, `in_data` TEXT NOT NULL, `out_data` TEXT NOT NULL, `in_flag` INTEGER NOT NULL DEFAULT 0, `out` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that RoomOpenHelper reads back on later opens to
                // confirm the file matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09b10070e48dfa88e5dcdad925093003')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only offline_data_table, then tells each registered callback that data was
                // destroyed by migration.
                _db.execSQL("DROP TABLE IF EXISTS `offline_data_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is initialised before the user
                // callbacks run, so a callback that queries sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape: id is the only primary-key column (position 1) and may be null.
                // The other six columns are NOT NULL, the three int columns have "0" defaults, and
                // there are no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsOfflineDataTable = new HashMap<String, TableInfo.Column>(7);
                _columnsOfflineDataTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineDataTable.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineDataTable.put("in_data", new TableInfo.Column("in_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineDataTable.put("out_data", new TableInfo.Column("out_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineDataTable.put("in_flag", new TableInfo.Column("in_flag", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineDataTable.put("out", new TableInfo.Column("out", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineDataTable.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineDataTable = new TableInfo("offline_data_table", _columnsOfflineDataTable, _foreignKeysOfflineDataTable, _indicesOfflineDataTable);
                final TableInfo _existingOfflineDataTable = TableInfo.read(_db, "offline_data_table");
                // Any difference fails validation, with both shapes in the message; for example,
                // an on-disk table that lacks is_synced fails here.
                if (!_infoOfflineDataTable.equals(_existingOfflineDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_data_table(com.sytaria.ui.attendance.offline_attendance.OfflineDataDTO).\n"
                            + " Expected:\n" + _infoOfflineDataTable + "\n"
                            + " Found:\n" + _existingOfflineDataTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "09b10070e48dfa88e5dcdad925093003", "c0d7468782555141dac2d3676fb73195");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only
        // offline_data_table is observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_data_table");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offline_data_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the WAL is checkpointed. VACUUM runs only if no outer
            // transaction is still open, since VACUUM cannot run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public OfflineDataDTODao offlineDataDTODao() {
        // Double-checked locking: the first check avoids taking the lock once the DAO exists, and
        // the second check stops two threads that both saw null from building two DAOs.
        if (_offlineDataDTODao != null) {
            return _offlineDataDTODao;
        } else {
            synchronized (this) {
                if (_offlineDataDTODao == null) {
                    _offlineDataDTODao = new OfflineDataDTODao_Impl(this);
                }
                return _offlineDataDTODao;
            }
        }
    }
}
