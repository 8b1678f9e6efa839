/*
 * Defines the Room database that stores offline images in the single table offline_image_table.
 * createOpenHelper gives Room a delegate that creates, drops, validates and opens that schema, and
 * createInvalidationTracker sets up change notifications for the same table. When the database
 * opens, onOpen stores it and starts the tracker before any registered callback runs. The two hash
 * strings passed with the delegate are what Room checks against room_master_table to tell whether
 * the stored schema matches this one. clearAllTables empties the table, and offlineImageDao lazily
 * hands out one shared DAO built on this database.
 */
package com.sytaria.ui.attendance.offline_image_save;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sytaria.ui.image.offline_image_save.OfflineImageDao;
import com.sytaria.ui.image.offline_image_save.OfflineImageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OfflineImageDatabase_Impl extends OfflineImageDatabase {
    /**
     * Volatile so the double-checked lazy creation in offlineImageDao publishes a fully built DAO
     * to every thread that reads it.
     */
    private volatile OfflineImageDao _offlineImageDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 5 is the schema version this delegate describes; Room compares it with the version
        // stored in the file when it opens the database.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a
                // null id gets its key from SQLite, while name and url must be present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_image_table` (`name` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps exactly one row holding the identity
                // hash, the same value passed as the first hash argument below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '612ad756eb2963002976b8f62f288736')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `offline_image_table`");
                // mCallbacks is null when no callbacks were registered; otherwise each is told
                // about the destructive migration after the table is dropped.
                if (OfflineImageDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineImageDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OfflineImageDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            protected void onCreate(SupportSQLiteDatabase _db) {
                if (OfflineImageDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineImageDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OfflineImageDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase has to be set before internalInitInvalidationTracker uses the open
                // database, and both happen before user onOpen callbacks so those see a ready
                // database.
                OfflineImageDatabase_Impl.this.mDatabase = _db;
                OfflineImageDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (OfflineImageDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineImageDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OfflineImageDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's FTS sync triggers are dropped before the migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected shape of the table, to be compared with what TableInfo.read finds
                // on disk; the Column arguments are name, type, not-null, primary-key position,
                // default value and how it was created, so id is nullable with key position 1,
                // matching the CREATE statement.
                HashMap<String, TableInfo.Column> _columnsOfflineImageTable = new HashMap(3);
                _columnsOfflineImageTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsOfflineImageTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsOfflineImageTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOfflineImageTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesOfflineImageTable = new HashSet(0);
                TableInfo _infoOfflineImageTable = new TableInfo("offline_image_table", _columnsOfflineImageTable, _foreignKeysOfflineImageTable, _indicesOfflineImageTable);
                TableInfo _existingOfflineImageTable = TableInfo.read(_db, "offline_image_table");
                if (_infoOfflineImageTable.equals(_existingOfflineImageTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On a mismatch the message gives both the expected and the found table
                // description, and Room refuses to open the database with it.
                return new RoomOpenHelper.ValidationResult(false, "offline_image_table(com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO).\n Expected:\n" + _infoOfflineImageTable + "\n" + " Found:\n" + _existingOfflineImageTable);
            }
        }, "612ad756eb2963002976b8f62f288736", "ee70a9d0ed1a3d1db3e22998821897e2");
        // The helper uses configuration.name as the file name and is built by whichever factory
        // the configuration holds.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Only offline_image_table is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_image_table");
    }

    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offline_image_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the delete is committed, a full WAL checkpoint writes it into the main file;
            // VACUUM runs only when no outer transaction is still open, since SQLite cannot vacuum
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public OfflineImageDao offlineImageDao() {
        // Fast path without locking once the DAO exists.
        if (_offlineImageDao != null) {
            return this._offlineImageDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both passed the first check still
            // create only one DAO.
            if (_offlineImageDao == null) {
                this._offlineImageDao = new OfflineImageDao_Impl(this);
            }
        }
        return _offlineImageDao;
    }
}
