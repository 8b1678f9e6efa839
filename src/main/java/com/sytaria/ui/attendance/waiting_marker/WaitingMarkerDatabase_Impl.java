/*
 * Opens the waiting-marker SQLite file for Room. createOpenHelper wraps a RoomOpenHelper delegate
 * in the configured open helper. Through that delegate the table is created on a fresh file,
 * dropped on a destructive migration and checked against its expected shape whenever the file
 * opens. createInvalidationTracker lists waiting_marker as the one observed table, and
 * waitingDTODao hands out a single lazily built DAO per database. clearAllTables empties the table
 * in a transaction and then compacts the file.
 */
package com.sytaria.ui.attendance.waiting_marker;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of WaitingMarkerDatabase (schema version 1): creates, drops and validates the table waiting_marker, the name the given WaitingDTODao_Impl queries (the entity says waiting_marker_table).
 */
public final class WaitingMarkerDatabase_Impl extends WaitingMarkerDatabase {
    /**
     * Volatile so the double-checked lock in waitingDTODao never hands another thread a reference
     * to a partly built DAO.
     */
    private volatile WaitingDTODao _waitingDTODao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is compared with the file's stored version to choose between creating,
        // migrating or just validating; the first hash passed at the end is the identity hash that
        // createAllTables writes to room_master_table and that is checked on every open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // p_id has no NOT NULL, so a row inserted with a null id gets the next
                // autoincrement value; every other column is NOT NULL, so a null in any of them
                // makes the insert fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `waiting_marker` (`p_id` INTEGER PRIMARY KEY AUTOINCREMENT, `activity_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `cmp_id` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `time_from` TEXT NOT NULL, `time_to` TEXT NOT NULL, `mins` TEXT NOT NULL, `secs` TEXT NOT NULL, `address_long` TEXT NOT NULL, `address_short` TEXT NOT NULL, `platform` TEXT NOT NULL, `version` TEXT NOT NULL, `gps` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL)");
                // Two rows sharing activity_id, user_id, cmp_id, time_from and time_to conflict
                // even if latitude or gps differ; the insert statement's conflict handling decides
                // whether the second is rejected, replaced or ignored.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_waiting_marker_table_activity_id_user_id_cmp_id_time_from_time_to` ON `waiting_marker` (`activity_id`, `user_id`, `cmp_id`, `time_from`, `time_to`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '592b404df5d08af398d82836b8a5824c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when Room falls back to a destructive migration: the table and its rows go,
                // then each registered callback is told.
                _db.execSQL("DROP TABLE IF EXISTS `waiting_marker`");
                // mCallbacks is null when the database builder registered no callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Called only when the file was just created, after createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and invalidation tracking set up on it before any user
                // onOpen callback sees the database.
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
                // Removes any of Room's full-text-search sync triggers before migration steps
                // alter the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected shape, one entry per column (17 in all); each Column gives name,
                // type, NOT NULL flag, position in the primary key (0 means not in it) and
                // default.
                final HashMap<String, TableInfo.Column> _columnsWaitingMarkerTable = new HashMap<String, TableInfo.Column>(17);
                // p_id is nullable and the first and only primary-key column.
                _columnsWaitingMarkerTable.put("p_id", new TableInfo.Column("p_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("cmp_id", new TableInfo.Column("cmp_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("time_from", new TableInfo.Column("time_from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("time_to", new TableInfo.Column("time_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("mins", new TableInfo.Column("mins", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("secs", new TableInfo.Column("secs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("address_long", new TableInfo.Column("address_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("address_short", new TableInfo.Column("address_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("gps", new TableInfo.Column("gps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("added", new TableInfo.Column("added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWaitingMarkerTable.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWaitingMarkerTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWaitingMarkerTable = new HashSet<TableInfo.Index>(1);
                // The index must match on name, uniqueness and column order exactly.
                _indicesWaitingMarkerTable.add(new TableInfo.Index("index_waiting_marker_table_activity_id_user_id_cmp_id_time_from_time_to", true, Arrays.asList("activity_id", "user_id", "cmp_id", "time_from", "time_to")));
                final TableInfo _infoWaitingMarkerTable = new TableInfo("waiting_marker", _columnsWaitingMarkerTable, _foreignKeysWaitingMarkerTable, _indicesWaitingMarkerTable);
                // Reads the table's actual columns, foreign keys and indices from the open file.
                final TableInfo _existingWaitingMarkerTable = TableInfo.read(_db, "waiting_marker");
                // Any difference, such as a column that lost NOT NULL or an index under another
                // name, fails validation, and Room stops with an error showing both shapes instead
                // of using the file.
                if (!_infoWaitingMarkerTable.equals(_existingWaitingMarkerTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "waiting_marker(com.sytaria.ui.attendance.waiting_marker.WaitingMarkerDTO).\n"
                            + " Expected:\n" + _infoWaitingMarkerTable + "\n"
                            + " Found:\n" + _existingWaitingMarkerTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "592b404df5d08af398d82836b8a5824c", "e16d513042b37d8e3466f7c61fed2f2e");
        // The file name comes from the database builder; without one the helper opens an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables and no views, so only waiting_marker itself is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "waiting_marker");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so it either removes every row or none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `waiting_marker`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing moves write-ahead log pages into the main file first, so the VACUUM
            // below can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller still has one
            // open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WaitingDTODao waitingDTODao() {
        // Lock-free fast path once the DAO exists.
        if (_waitingDTODao != null) {
            return _waitingDTODao;
        } else {
            synchronized (this) {
                // Checked again under the lock so two threads that both saw null build only one
                // DAO.
                if (_waitingDTODao == null) {
                    _waitingDTODao = new WaitingDTODao_Impl(this);
                }
                return _waitingDTODao;
            }
        }
    }
}
