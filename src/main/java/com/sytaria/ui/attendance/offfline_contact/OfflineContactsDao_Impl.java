/*
 * Maps offline_contacts rows to OfflineContactsDbModel objects and back for the DAO interface.
 * Rows fall into two groups by the offline_contact flag. The count, the LiveData list and both
 * delete statements work only on rows with offline_contact = 1, while the per-customer lookup
 * returns rows with 0. insertAll and delete-by-entity touch rows of either kind. Writes assert
 * that no suspending transaction is active, run one prepared statement inside a transaction and
 * close it in finally. Reads bind arguments to a pooled RoomSQLiteQuery, copy each cursor row into
 * a new model and close the cursor in finally.
 */
package com.sytaria.ui.attendance.offfline_contact;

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
 * Room's implementation of OfflineContactsDao. Each write runs in its own transaction.
 */
public final class OfflineContactsDao_Impl implements OfflineContactsDao {
    /**
     * The database whose transactions, queries and invalidation tracker every method here uses.
     */
    private final RoomDatabase __db;

    /**
     * Built once per DAO. Its statement text comes from createQuery, and its bind method fills all
     * 13 columns in table order.
     */
    private final EntityInsertionAdapter<OfflineContactsDbModel> __insertionAdapterOfOfflineContactsDbModel;

    /**
     * Matches rows by primary key only, so every other field of the passed model is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<OfflineContactsDbModel> __deletionAdapterOfOfflineContactsDbModel;

    /**
     * A SharedSQLiteStatement keeps one compiled statement for reuse. acquire and release must
     * come in pairs so that the statement becomes free again.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemove;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public OfflineContactsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineContactsDbModel = new EntityInsertionAdapter<OfflineContactsDbModel>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row whose uid already exists is replaced as a whole,
                // so an update must carry every field, not just the changed ones. A null uid
                // inserts a new row.
                return "INSERT OR REPLACE INTO `offline_contacts` (`uid`,`customer_id`,`contact_id`,`customer_name`,`contact_phone`,`contact_cid`,`contact_name`,`contact_email`,`contact_address`,`contact_website`,`scanned_raw_text`,`card_image_url`,`offline_contact`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineContactsDbModel value) {
                // Placeholders are 1-based and follow the column list: uid is 1, customer_id is 2,
                // and so on through offline_contact at 13. Each nullable field binds SQL NULL when
                // it is absent.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUid());
                }
                if (value.getCustomer_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getCustomer_id());
                }
                if (value.getContact_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getContact_id());
                }
                if (value.getCustomer_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCustomer_name());
                }
                if (value.getContact_phone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContact_phone());
                }
                if (value.getContact_cid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContact_cid());
                }
                if (value.getContact_name() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContact_name());
                }
                if (value.getContact_email() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContact_email());
                }
                if (value.getContact_address() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContact_address());
                }
                if (value.getContact_website() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getContact_website());
                }
                if (value.getScanned_raw_text() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getScanned_raw_text());
                }
                if (value.getCard_image_url() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCard_image_url());
                }
                // Bound without a null check, which satisfies the NOT NULL column.
                stmt.bindLong(13, value.getOffline_contact());
            }
        };
        this.__deletionAdapterOfOfflineContactsDbModel = new EntityDeletionOrUpdateAdapter<OfflineContactsDbModel>(__db) {
            @Override
            public String createQuery() {
                // A model with a null uid binds NULL, and uid = NULL matches no row, so nothing is
                // deleted.
                return "DELETE FROM `offline_contacts` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineContactsDbModel value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUid());
                }
            }
        };
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes a row only when it has both the given uid and offline_contact = 1. For
                // example, remove(5) on a row with uid 5 and offline_contact 0 deletes nothing.
                final String _query = "delete from offline_contacts WHERE offline_contact = 1 AND uid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears only flagged rows. Rows with offline_contact = 0, which
                // getContactsByCustomer returns, are kept.
                final String _query = "DELETE FROM offline_contacts WHERE offline_contact = 1";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<OfflineContactsDbModel> contacts) {
        // Fails when a suspending transaction is active on the database, because this blocking
        // call cannot run there.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in within one transaction. If any row throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back the earlier rows too. An empty list commits
            // an empty transaction.
            __insertionAdapterOfOfflineContactsDbModel.insert(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final OfflineContactsDbModel user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, and this method discards that number.
            __deletionAdapterOfOfflineContactsDbModel.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void remove(final int id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins. It is released in
        // finally, after endTransaction, so it returns to the shared slot even when execution
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The number of deleted rows is not returned, so a caller cannot tell a miss from a
            // hit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemove.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

        __db.beginTransaction();
        try {
            // Reuses the shared statement with no arguments to bind; the flag filter is part of
            // its SQL.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<OfflineContactsDbModel> getContactsByCustomer(final int customer_id) {
        final String _sql = "select * from offline_contacts WHERE customer_id = ? AND offline_contact = 0";
        // Acquires a pooled query with room for one argument. The release in finally returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, customer_id);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the cursor comes back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the table lacks one of these columns.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
            final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
            final int _cursorIndexOfContactCid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_cid");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
            final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
            final int _cursorIndexOfContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_address");
            final int _cursorIndexOfContactWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_website");
            final int _cursorIndexOfScannedRawText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanned_raw_text");
            final int _cursorIndexOfCardImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_image_url");
            final int _cursorIndexOfOfflineContact = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_contact");
            // Sized by the row count. When nothing matches, the method returns an empty list, not
            // null.
            final List<OfflineContactsDbModel> _result = new ArrayList<OfflineContactsDbModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineContactsDbModel _item;
                final Integer _tmpUid;
                // Integer columns check isNull first, because getInt returns a primitive and
                // cannot represent NULL. A NULL customer_id therefore stays null instead of
                // becoming a number.
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                }
                final Integer _tmpCustomerId;
                if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
                }
                final Integer _tmpContactId;
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _tmpContactId = null;
                } else {
                    _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
                }
                final String _tmpCustomerName;
                _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
                final String _tmpContactPhone;
                _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
                final String _tmpContactCid;
                _tmpContactCid = _cursor.getString(_cursorIndexOfContactCid);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final String _tmpContactEmail;
                _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
                final String _tmpContactAddress;
                _tmpContactAddress = _cursor.getString(_cursorIndexOfContactAddress);
                final String _tmpContactWebsite;
                _tmpContactWebsite = _cursor.getString(_cursorIndexOfContactWebsite);
                final String _tmpScannedRawText;
                _tmpScannedRawText = _cursor.getString(_cursorIndexOfScannedRawText);
                final String _tmpCardImageUrl;
                _tmpCardImageUrl = _cursor.getString(_cursorIndexOfCardImageUrl);
                final int _tmpOfflineContact;
                // Read as a primitive with no null check; the NOT NULL constraint guarantees a
                // value here.
                _tmpOfflineContact = _cursor.getInt(_cursorIndexOfOfflineContact);
                // The constructor arguments follow the table's column order, with uid first and
                // offline_contact last.
                _item = new OfflineContactsDbModel(_tmpUid, _tmpCustomerId, _tmpContactId, _tmpCustomerName, _tmpContactPhone, _tmpContactCid, _tmpContactName, _tmpContactEmail, _tmpContactAddress, _tmpContactWebsite, _tmpScannedRawText, _tmpCardImageUrl, _tmpOfflineContact);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<OfflineContactsDbModel>> getAll() {
        final String _sql = "select * from offline_contacts WHERE offline_contact = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While the LiveData has active observers, it reruns the callable whenever the
        // invalidation tracker reports a change to offline_contacts, so inserts and deletes made
        // through this DAO refresh observers. The false argument means the query is not wrapped in
        // a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"offline_contacts"}, false, new Callable<List<OfflineContactsDbModel>>() {
            @Override
            public List<OfflineContactsDbModel> call() throws Exception {
                // Each run opens and closes its own cursor, while the same query object is kept
                // across runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
                    final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
                    final int _cursorIndexOfContactCid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_cid");
                    final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
                    final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
                    final int _cursorIndexOfContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_address");
                    final int _cursorIndexOfContactWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_website");
                    final int _cursorIndexOfScannedRawText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanned_raw_text");
                    final int _cursorIndexOfCardImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_image_url");
                    final int _cursorIndexOfOfflineContact = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_contact");
                    final List<OfflineContactsDbModel> _result = new ArrayList<OfflineContactsDbModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OfflineContactsDbModel _item;
                        final Integer _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        }
                        final Integer _tmpCustomerId;
                        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                            _tmpCustomerId = null;
                        } else {
                            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
                        }
                        final Integer _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
                        }
                        final String _tmpCustomerName;
                        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
                        final String _tmpContactPhone;
                        _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
                        final String _tmpContactCid;
                        _tmpContactCid = _cursor.getString(_cursorIndexOfContactCid);
                        final String _tmpContactName;
                        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                        final String _tmpContactEmail;
                        _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
                        final String _tmpContactAddress;
                        _tmpContactAddress = _cursor.getString(_cursorIndexOfContactAddress);
                        final String _tmpContactWebsite;
                        _tmpContactWebsite = _cursor.getString(_cursorIndexOfContactWebsite);
                        final String _tmpScannedRawText;
                        _tmpScannedRawText = _cursor.getString(_cursorIndexOfScannedRawText);
                        final String _tmpCardImageUrl;
                        _tmpCardImageUrl = _cursor.getString(_cursorIndexOfCardImageUrl);
                        final int _tmpOfflineContact;
                        _tmpOfflineContact = _cursor.getInt(_cursorIndexOfOfflineContact);
                        _item = new OfflineContactsDbModel(_tmpUid, _tmpCustomerId, _tmpContactId, _tmpCustomerName, _tmpContactPhone, _tmpContactCid, _tmpContactName, _tmpContactEmail, _tmpContactAddress, _tmpContactWebsite, _tmpScannedRawText, _tmpCardImageUrl, _tmpOfflineContact);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to the pool only when the callable is finalized, because
                // every refresh reuses it until then.
                _statement.release();
            }
        });
    }

    @Override
    public int getContactCount() {
        final String _sql = "select COUNT(*) from offline_contacts WHERE offline_contact = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) with no GROUP BY yields exactly one row, so the else branch returns 0 only
            // if the cursor is empty.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column the count query returns.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
