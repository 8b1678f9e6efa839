/*
 * Supplies Room's open helper, invalidation tracker, table clearing and DAO for the live_tracking
 * database. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop and
 * check the single table and pass lifecycle events on to any registered callbacks. The
 * configuration's helper factory then opens the file under the configured name. liveTrackingDao
 * hands out one DAO instance, created on first use.
 */
package com.sytaria.data.db.LiveTracking;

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
 * Room's implementation of LiveTrackingDatabase (schema version 1): creates, drops and validates live_tracking.
 */
public final class LiveTrackingDatabase_Impl extends LiveTrackingDatabase {
    /**
     * The field is volatile so that a DAO published under the lock in liveTrackingDao is seen
     * fully built by threads that read it without the lock.
     */
    private volatile LiveTrackingDao _liveTrackingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1, the same number as the @Database annotation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column types and NOT NULL flags here must match what onValidateSchema
                // expects. AUTOINCREMENT keeps SQLite from reusing the uids of deleted rows, so
                // the remove query's uid <= bound never catches a row queued later.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tracking` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash so that a later open can compare it with the hash passed
                // to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c2fa013a3269e4ec2bdc7aaf0a85735')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only live_tracking exists to drop. Registered callbacks are then told that the
                // data was destroyed.
                _db.execSQL("DROP TABLE IF EXISTS `live_tracking`");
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
                // Records the open database and starts invalidation tracking before the registered
                // callbacks run, so they see a ready database.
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
                final HashMap<String, TableInfo.Column> _columnsLiveTracking = new HashMap<String, TableInfo.Column>(2);
                // Expected shape: uid is INTEGER, NOT NULL, at primary key position 1, with no
                // default. data is TEXT, NOT NULL and not part of the key (position 0).
                _columnsLiveTracking.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLiveTracking.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTracking = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLiveTracking = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLiveTracking = new TableInfo("live_tracking", _columnsLiveTracking, _foreignKeysLiveTracking, _indicesLiveTracking);
                final TableInfo _existingLiveTracking = TableInfo.read(_db, "live_tracking");
                // Any difference in columns, foreign keys or indices fails validation. The message
                // prints both the expected and the found table so the mismatch can be read off.
                if (!_infoLiveTracking.equals(_existingLiveTracking)) {
                    return new RoomOpenHelper.ValidationResult(false, "live_tracking(com.sytaria.data.db.LiveTracking.LTModel).\n"
                            + " Expected:\n" + _infoLiveTracking + "\n"
                            + " Found:\n" + _existingLiveTracking);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c2fa013a3269e4ec2bdc7aaf0a85735", "569c40c669549634901da914b8cb9174");
        // The open helper gets the configured file name and the callback above. The factory from
        // the configuration decides which SQLite implementation opens it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the tracker watches live_tracking alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_tracking");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread, because the delete, checkpoint and VACUUM below touch the disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `live_tracking`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint moves it into the main file. VACUUM
            // cannot run inside a transaction, so it is skipped while an outer transaction is
            // still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LiveTrackingDao liveTrackingDao() {
        // Fast path without locking once the DAO exists. The locked branch checks again, so only
        // one instance is ever built.
        if (_liveTrackingDao != null) {
            return _liveTrackingDao;
        } else {
            synchronized (this) {
                if (_liveTrackingDao == null) {
                    _liveTrackingDao = new LiveTrackingDao_Impl(this);
                }
                return _liveTrackingDao;
            }
        }
    }
}
