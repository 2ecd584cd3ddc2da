package ua.com.ixvito.kubik.it.zlodiynet.database;

import android.content.Context;

import f1.h_2;
import f1.k_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.dao.BlackWhiteListDao;
import app.dao.BlackWhiteListDaoImpl;
import app.dao.CallHistoryDao;
import app.dao.CallHistoryDao2;
import app.dao.CallHistoryDaoImpl;
import app.dao.MessagesDao;
import app.dao.MessagesDaoImpl;
import app.dao.TelephoneNumberDaoImpl;

/**
 * Concrete database: builds the open helper with create, drop, open and validate steps for the
 * four tables, and caches one DAO per type.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked first read in each getter sees a fully built DAO; without it,
     * double-checked locking could return a half-constructed object.
     */
    public volatile BlackWhiteListDao _blackWhiteListDao;
    public volatile CallHistoryDao2 _callHistoryDao;
    public volatile CallHistoryDao _telephoneNumberDao;
    public volatile MessagesDao _messagesDao;

    /**
     * Builds the open helper from the configuration. It throws IllegalArgumentException on a null
     * context, and only after the callback object has been built.
     */
    @Override
    public j1.b_2 f(final f1.a_2 configuration) {

        // Schema version 7, checked against the identity and legacy hashes below.
        final k_2 _openCallback = new k_2(configuration, new k_2.a_2(7) {

            // Creates all four tables, then writes the single row with id 42 to room_master_table.
            // The hash it writes must equal the first hash string passed to k_2, or the stored
            // identity will not match. INSERT OR REPLACE on the fixed id keeps exactly one row.
            // The unique index statement has no IF NOT EXISTS, so this step must run only where
            // that index is absent. Because the index is unique, a second row with the same number
            // fails, while several NULL numbers are still allowed.
            @Override
            public void a(final j1.a_2 _db) {

                ((k1.a_2) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `TelephoneNumber` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `is_default` INTEGER NOT NULL, `countryCode` TEXT," +
                        " `number` TEXT, `comment` TEXT, `from_load` INTEGER NOT NULL," +
                        " `lineNumber` INTEGER NOT NULL, `is_not_danger` INTEGER NOT NULL," +
                        " `is_spam` INTEGER NOT NULL, `is_undefined` INTEGER NOT NULL)");
                ((k1.a_2) _db).e.execSQL("CREATE UNIQUE INDEX `indexNumber` ON `TelephoneNumber` (`number`)");
                ((k1.a_2) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `CallHistory` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL," +
                        " `date` INTEGER NOT NULL," +
                        " `number` TEXT, `comment` TEXT, `status` INTEGER NOT NULL," +
                        " `status_from` INTEGER NOT NULL, `is_not_danger` INTEGER NOT NULL," +
                        " `is_spam` INTEGER NOT NULL," +
                        " `is_from_contact` INTEGER NOT NULL," +
                        " `is_undefined` INTEGER NOT NULL," +
                        " `is_sms` INTEGER NOT NULL," +
                        " `body_sms` TEXT)");
                ((k1.a_2) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `BlackWhiteList` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `typeOfList` INTEGER NOT NULL, `number` TEXT," +
                        " `comment` TEXT, `hide` INTEGER NOT NULL," +
                        " `lineNumber` INTEGER NOT NULL)");
                ((k1.a_2) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idMsg` TEXT, `date` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `msg` TEXT, `url` TEXT, `isRead` INTEGER NOT NULL, `typeOfMsg` INTEGER NOT NULL, `typeOfOutput` INTEGER NOT NULL)");
                ((k1.a_2) _db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((k1.a_2) _db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"7e42b161086b6032b7a0c5060cdc53a9\")");
            }

            // Drops the four tables; IF EXISTS makes a missing table a no-op. room_master_table is
            // left in place.
            @Override
            public void b(final j1.a_2 _db) {
                ((k1.a_2) _db).e.execSQL("DROP TABLE IF EXISTS `TelephoneNumber`");
                ((k1.a_2) _db).e.execSQL("DROP TABLE IF EXISTS `CallHistory`");
                ((k1.a_2) _db).e.execSQL("DROP TABLE IF EXISTS `BlackWhiteList`");
                ((k1.a_2) _db).e.execSQL("DROP TABLE IF EXISTS `Messages`");
            }

            // Runs after the tables are created and does nothing with the database itself.
            @Override
            public void c(final j1.a_2 _db) {
                // Registered callbacks have no create hook; only their presence is checked.
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        // A null entry throws NullPointerException here, before any open callback
                        // runs.
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // Field a is set before i(_db) and the registered callbacks run, so both already see
            // the open database.
            @Override
            public void d(final j1.a_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.i(_db);
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        // Callbacks run in list order, and each receives the same database.
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            // Compares each table's live columns and indices with the expected description and
            // throws IllegalStateException, showing both, on the first mismatch. Tables are
            // checked in the order TelephoneNumber, CallHistory, BlackWhiteList, Messages, so a
            // failure stops later tables from being checked.
            @Override
            public void g(final j1.a_2 _db) {

                // Capacity 10 matches the column count. A column added to the CREATE statement
                // must also be put here, or validation fails on every open.
                final HashMap<String, h1.c_2.a_2> _columnsTelephoneNumber
                        = new HashMap<String, h1.c_2.a_2>(10);

                // The third argument mirrors NOT NULL and the fourth is the primary-key position.
                // Here id is 1, and every other column is 0.
                _columnsTelephoneNumber.put("id",
                        new h1.c_2.a_2("id", "INTEGER", true, 1));
                _columnsTelephoneNumber.put("is_default",
                        new h1.c_2.a_2("is_default", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("countryCode",
                        new h1.c_2.a_2("countryCode", "TEXT", false, 0));
                _columnsTelephoneNumber.put("number",
                        new h1.c_2.a_2("number", "TEXT", false, 0));
                _columnsTelephoneNumber.put("comment",
                        new h1.c_2.a_2("comment", "TEXT", false, 0));
                _columnsTelephoneNumber.put("from_load",
                        new h1.c_2.a_2("from_load", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("lineNumber",
                        new h1.c_2.a_2("lineNumber", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("is_not_danger",
                        new h1.c_2.a_2("is_not_danger", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("is_spam",
                        new h1.c_2.a_2("is_spam", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("is_undefined",
                        new h1.c_2.a_2("is_undefined", "INTEGER", true, 0));
                final HashSet<h1.c_2.b_2> _foreignKeysTelephoneNumber
                        = new HashSet<h1.c_2.b_2>(0);
                final HashSet<h1.c_2.d_2> _indicesTelephoneNumber
                        = new HashSet<h1.c_2.d_2>(1);
                // Name, uniqueness and column list must match the CREATE UNIQUE INDEX statement
                // exactly, or the equality check below fails.
                _indicesTelephoneNumber.add(new h1.c_2.d_2("indexNumber",
                        true,
                        Arrays.asList("number")));
                final h1.c_2 _infoTelephoneNumber = new h1.c_2("TelephoneNumber",
                        _columnsTelephoneNumber,
                        _foreignKeysTelephoneNumber,
                        _indicesTelephoneNumber);
                // Read back from the live database, so this reflects whatever the create step or
                // an upgrade actually produced.
                final h1.c_2 _existingTelephoneNumber
                        = h1.c_2.a(_db, "TelephoneNumber");
                if (!_infoTelephoneNumber.equals(_existingTelephoneNumber)) {
                    throw new IllegalStateException("Migration didn't properly handle TelephoneNumber"
                            + "(ua.com.ixvito.kubik.it.zlodiynet.database.entity.TelephoneNumber)."
                            + "\n Expected:\n" + _infoTelephoneNumber + "\n Found:\n"
                            + _existingTelephoneNumber);
                }
                final HashMap<String, h1.c_2.a_2> _columnsCallHistory
                        = new HashMap<String, h1.c_2.a_2>(12);

                _columnsCallHistory.put("id",
                        new h1.c_2.a_2("id", "INTEGER", true, 1));
                _columnsCallHistory.put("date",
                        new h1.c_2.a_2("date", "INTEGER", true, 0));
                _columnsCallHistory.put("number",
                        new h1.c_2.a_2("number", "TEXT", false, 0));
                _columnsCallHistory.put("comment",
                        new h1.c_2.a_2("comment", "TEXT", false, 0));
                _columnsCallHistory.put("status",
                        new h1.c_2.a_2("status", "INTEGER", true, 0));
                _columnsCallHistory.put("status_from",
                        new h1.c_2.a_2("status_from", "INTEGER", true, 0));
                _columnsCallHistory.put("is_not_danger",
                        new h1.c_2.a_2("is_not_danger", "INTEGER", true, 0));
                _columnsCallHistory.put("is_spam",
                        new h1.c_2.a_2("is_spam", "INTEGER", true, 0));
                _columnsCallHistory.put("is_from_contact",
                        new h1.c_2.a_2("is_from_contact", "INTEGER", true, 0));
                _columnsCallHistory.put("is_undefined",
                        new h1.c_2.a_2("is_undefined", "INTEGER", true, 0));
                _columnsCallHistory.put("is_sms",
                        new h1.c_2.a_2("is_sms", "INTEGER", true, 0));
                // Nullable, matching body_sms TEXT with no NOT NULL in the CREATE statement.
                _columnsCallHistory.put("body_sms",
                        new h1.c_2.a_2("body_sms", "TEXT", false, 0));
                final HashSet<h1.c_2.b_2> _foreignKeysCallHistory
                        = new HashSet<h1.c_2.b_2>(0);
                final HashSet<h1.c_2.d_2> _indicesCallHistory
                        = new HashSet<h1.c_2.d_2>(0);
                final h1.c_2 _infoCallHistory = new h1.c_2("CallHistory",
                        _columnsCallHistory,
                        _foreignKeysCallHistory,
                        _indicesCallHistory);
                final h1.c_2 _existingCallHistory = h1.c_2.a(_db, "CallHistory");
                if (!_infoCallHistory.equals(_existingCallHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle CallHistory"
                            + "(ua.com.ixvito.kubik.it.zlodiynet.database.entity.CallHistory)."
                            + "\n Expected:\n" + _infoCallHistory + "\n Found:\n"
                            + _existingCallHistory);
                }
                final HashMap<String, h1.c_2.a_2> _columnsBlackWhiteList
                        = new HashMap<String, h1.c_2.a_2>(6);

                _columnsBlackWhiteList.put("id",
                        new h1.c_2.a_2("id", "INTEGER", true, 1));
                _columnsBlackWhiteList.put("typeOfList",
                        new h1.c_2.a_2("typeOfList", "INTEGER", true, 0));
                _columnsBlackWhiteList.put("number",
                        new h1.c_2.a_2("number", "TEXT", false, 0));
                _columnsBlackWhiteList.put("comment",
                        new h1.c_2.a_2("comment", "TEXT", false, 0));
                _columnsBlackWhiteList.put("hide",
                        new h1.c_2.a_2("hide", "INTEGER", true, 0));
                _columnsBlackWhiteList.put("lineNumber",
                        new h1.c_2.a_2("lineNumber", "INTEGER", true, 0));
                final HashSet<h1.c_2.b_2> _foreignKeysBlackWhiteList
                        = new HashSet<h1.c_2.b_2>(0);
                final HashSet<h1.c_2.d_2> _indicesBlackWhiteList
                        = new HashSet<h1.c_2.d_2>(0);
                final h1.c_2 _infoBlackWhiteList = new h1.c_2("BlackWhiteList",
                        _columnsBlackWhiteList,
                        _foreignKeysBlackWhiteList,
                        _indicesBlackWhiteList);
                final h1.c_2 _existingBlackWhiteList = h1.c_2.a(_db, "BlackWhiteList");
                if (!_infoBlackWhiteList.equals(_existingBlackWhiteList)) {
                    throw new IllegalStateException("Migration didn't properly handle BlackWhiteList"
                            + "(ua.com.ixvito.kubik.it.zlodiynet.database.entity.BlackWhiteList)."
                            + "\n Expected:\n" + _infoBlackWhiteList + "\n Found:\n"
                            + _existingBlackWhiteList);
                }
                final HashMap<String, h1.c_2.a_2> _columnsMessages = new HashMap<String,
                        h1.c_2.a_2>(10);
                _columnsMessages.put("id", new h1.c_2.a_2("id", "INTEGER", true, 1));
                _columnsMessages.put("idMsg", new h1.c_2.a_2("idMsg", "TEXT", false, 0));
                _columnsMessages.put("date", new h1.c_2.a_2("date", "INTEGER", true, 0));
                _columnsMessages.put("title", new h1.c_2.a_2("title", "TEXT", false, 0));
                _columnsMessages.put("excerpt", new h1.c_2.a_2("excerpt", "TEXT", false, 0));
                _columnsMessages.put("msg", new h1.c_2.a_2("msg", "TEXT", false, 0));
                _columnsMessages.put("url", new h1.c_2.a_2("url", "TEXT", false, 0));
                _columnsMessages.put("isRead", new h1.c_2.a_2("isRead", "INTEGER", true, 0));
                _columnsMessages.put("typeOfMsg",
                        new h1.c_2.a_2("typeOfMsg", "INTEGER", true, 0));
                _columnsMessages.put("typeOfOutput",
                        new h1.c_2.a_2("typeOfOutput", "INTEGER", true, 0));
                final HashSet<h1.c_2.b_2> _foreignKeysMessages = new HashSet<h1.c_2.b_2>(0);
                final HashSet<h1.c_2.d_2> _indicesMessages = new HashSet<h1.c_2.d_2>(0);
                final h1.c_2 _infoMessages = new h1.c_2("Messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final h1.c_2 _existingMessages = h1.c_2.a(_db, "Messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle Messages(ua.com.ixvito.kubik.it.zlodiynet.database.entity.Messages).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
            }
        }, "7e42b161086b6032b7a0c5060cdc53a9", "6d5b94c44db80aafa1a61f4d70c30e59");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Checked before the helper is built, so a null context fails with a clear message.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Throws NullPointerException if configuration.a is null and ClassCastException if it is
        // another type. The value itself is not used further.
        Objects.requireNonNull((k1.c_2) configuration.a);
        final j1.b_2 _helper = new k1.b_2(_context, _name, _openCallback);
        return _helper;
    }

    @Override
    public h_2 e() {
        // No shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // Names of the tables handed to h_2. A new table must be listed here as well as in the
        // create, drop and validate steps.
        return new h_2(this, _shadowTablesMap, _viewTables, new String[]{
                "TelephoneNumber",
                "CallHistory",
                "BlackWhiteList","Messages"});
    }

    @Override
    public BlackWhiteListDao getBlackWhiteListDao() {
        // Fast path without locking once the DAO exists. The volatile field makes this read
        // reliable.
        if (_blackWhiteListDao != null) {
            return _blackWhiteListDao;
        } else {
            // All four getters lock on this, so first-time creation of one DAO briefly blocks
            // creation of the others.
            synchronized (this) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one instance.
                if(_blackWhiteListDao == null) {
                    _blackWhiteListDao = new BlackWhiteListDaoImpl(this);
                }
                return _blackWhiteListDao;
            }
        }
    }

    @Override
    public CallHistoryDao getTelephoneNumberDao() {
        if (_telephoneNumberDao != null) {
            return _telephoneNumberDao;
        } else {
            synchronized (this) {
                if(_telephoneNumberDao == null) {
                    _telephoneNumberDao = new CallHistoryDaoImpl(this);
                }
                return _telephoneNumberDao;
            }
        }
    }

    @Override
    public MessagesDao getMessagesDao() {
        if (_messagesDao != null) {
            return _messagesDao;
        } else {
            synchronized (this) {
                if (_messagesDao == null) {
                    _messagesDao = new MessagesDaoImpl(this);
                }
                return _messagesDao;
            }
        }
    }

    @Override
    public CallHistoryDao2 getCallHistoryDao() {
        if (_callHistoryDao != null) {
            return _callHistoryDao;
        } else {
            synchronized (this) {
                if(_callHistoryDao == null) {
                    _callHistoryDao = new TelephoneNumberDaoImpl(this);
                }
                return _callHistoryDao;
            }
        }
    }
}
