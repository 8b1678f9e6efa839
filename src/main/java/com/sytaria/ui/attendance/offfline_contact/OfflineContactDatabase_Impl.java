/*
 * Builds the SQLite open helper for the offline contacts database and supplies Room with the
 * table's lifecycle hooks. createOpenHelper wraps a RoomOpenHelper.Delegate at version 1 that
 * creates, drops and validates the offline_contacts table. It passes the schema's identity hashes
 * along and hands the resulting callback to the configured helper factory. The invalidation
 * tracker watches that same table, so observers learn about writes to it. offlineContactsDTODao
 * lazily creates one DAO instance that all callers share.
 */
package com.sytaria.ui.attendance.offfline_contact;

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
 * Room's implementation of OfflineContactDatabase (schema version 1): creates, drops and validates offline_contacts.
 */
public final class OfflineContactDatabase_Impl extends OfflineContactDatabase {
    /**
     * Volatile so that the unlocked null check in offlineContactsDTODao sees an instance published
     * by another thread.
     */
    private volatile OfflineContactsDao _offlineContactsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1. The two hash strings passed after it are checked
        // by RoomOpenHelper against the value saved in room_master_table when the database is
        // opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // With AUTOINCREMENT, a null uid on insert gets a fresh rowid that is not reused
                // after deletes. offline_contact is the only NOT NULL column, which matches
                // notNull=true in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_contacts` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER, `contact_id` INTEGER, `customer_name` TEXT, `contact_phone` TEXT, `contact_cid` TEXT, `contact_name` TEXT, `contact_email` TEXT, `contact_address` TEXT, `contact_website` TEXT, `scanned_raw_text` TEXT, `card_image_url` TEXT, `offline_contact` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under a fixed id. INSERT OR REPLACE keeps that one row
                // current instead of adding a second row when the tables are created again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '040fc44f4a8bfa1760cba52c98dbfcae')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the table is dropped and every registered
                // callback is told about it.
                _db.execSQL("DROP TABLE IF EXISTS `offline_contacts`");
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
                // Stored before the tracker is initialized and before user callbacks run, so both
                // see the open database.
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
                // Called before migrations run; it removes Room's FTS sync triggers if any exist.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema has 13 columns. The fourth Column argument is the
                // primary-key position, which is 1 for uid and 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsOfflineContacts = new HashMap<String, TableInfo.Column>(13);
                _columnsOfflineContacts.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_cid", new TableInfo.Column("contact_cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_email", new TableInfo.Column("contact_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_address", new TableInfo.Column("contact_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("contact_website", new TableInfo.Column("contact_website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("scanned_raw_text", new TableInfo.Column("scanned_raw_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("card_image_url", new TableInfo.Column("card_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineContacts.put("offline_contact", new TableInfo.Column("offline_contact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineContacts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineContacts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineContacts = new TableInfo("offline_contacts", _columnsOfflineContacts, _foreignKeysOfflineContacts, _indicesOfflineContacts);
                // Reads the actual columns, foreign keys and indices from the file.
                // TableInfo.equals compares them with the expected set, so any mismatch in type,
                // nullability or key fails validation, and the message lists both sides.
                final TableInfo _existingOfflineContacts = TableInfo.read(_db, "offline_contacts");
                if (!_infoOfflineContacts.equals(_existingOfflineContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_contacts(com.sytaria.ui.attendance.offfline_contact.OfflineContactsDbModel).\n"
                            + " Expected:\n" + _infoOfflineContacts + "\n"
                            + " Found:\n" + _existingOfflineContacts);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "040fc44f4a8bfa1760cba52c98dbfcae", "6bdae0b30f0ab514a515d0de9adaa858");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only offline_contacts is tracked; there are no shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_contacts");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offline_contacts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run after endTransaction: first a full WAL checkpoint, then VACUUM only
            // if no outer transaction is still open, because SQLite refuses VACUUM inside a
            // transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public OfflineContactsDao offlineContactsDTODao() {
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // synchronized block checks again so that two racing threads still create only one DAO.
        if (_offlineContactsDao != null) {
            return _offlineContactsDao;
        } else {
            synchronized (this) {
                if (_offlineContactsDao == null) {
                    _offlineContactsDao = new OfflineContactsDao_Impl(this);
                }
                return _offlineContactsDao;
            }
        }
    }
}
