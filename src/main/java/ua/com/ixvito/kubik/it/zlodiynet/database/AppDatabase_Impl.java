/*
 * Implements AppDatabase on Room. It defines four tables (TelephoneNumber, CallHistory,
 * BlackWhiteList, Messages) plus room_master_table, and it hands out one DAO per table.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates that schema;
 * on open, the delegate stores the database in mDatabase and starts invalidation tracking before
 * the registered callbacks run. createInvalidationTracker, clearAllTables and the create, drop and
 * validate steps each list the same four tables, so a table change must be made in all of them.
 * Each DAO getter builds its DAO lazily and at most once, locking on this database.
 */
package ua.com.ixvito.kubik.it.zlodiynet.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
import app.dao.TelephoneNumberDao;
import app.dao.CallHistoryDaoImpl;
import app.dao.MessagesDao;
import app.dao.MessagesDaoImpl;
import app.dao.TelephoneNumberDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Cache for the DAO built by getBlackWhiteListDao. It is volatile so the unlocked null check
     * in the getter sees an instance that was fully published inside the synchronized block. The
     * three fields below do the same for their own getters.
     */
    public volatile BlackWhiteListDao _blackWhiteListDao;
    public volatile TelephoneNumberDao _telephoneNumberDao;
    public volatile CallHistoryDao _callHistoryDao;
    public volatile MessagesDao _messagesDao;

    /**
     * Builds the helper through the factory held in the configuration. The delegate's methods run
     * later, when the returned helper opens the database, not during this call. A null context
     * fails with IllegalArgumentException, but only after the callback object has been built.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {

        // Schema version 7, checked against the identity and legacy hashes below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {

            // Creates all four tables, then writes the single row with id 42 to room_master_table.
            // The hash it writes must equal the first hash string passed to RoomOpenHelper, or the stored
            // identity will not match. INSERT OR REPLACE on the fixed id keeps exactly one row.
            // The unique index statement has no IF NOT EXISTS, so this step must run only where
            // that index is absent. Because the index is unique, a second row with the same number
            // fails, while several NULL numbers are still allowed.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {

                // Each column's type and NOT NULL flag here must equal the TableInfo.Column built
                // for it in validateMigration. For example, `countryCode` TEXT without NOT NULL
                // pairs with Column("countryCode", "TEXT", false, 0), and `id` INTEGER PRIMARY KEY
                // pairs with primary-key position 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TelephoneNumber` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `is_default` INTEGER NOT NULL, `countryCode` TEXT," +
                        " `number` TEXT, `comment` TEXT, `from_load` INTEGER NOT NULL," +
                        " `lineNumber` INTEGER NOT NULL, `is_not_danger` INTEGER NOT NULL," +
                        " `is_spam` INTEGER NOT NULL, `is_undefined` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX `indexNumber` ON `TelephoneNumber` (`number`)");
                // CallHistory has twelve columns and no index, so rows with the same number may
                // repeat; validateMigration expects exactly these twelve columns and an empty
                // index set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CallHistory` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL," +
                        " `date` INTEGER NOT NULL," +
                        " `number` TEXT, `comment` TEXT, `status` INTEGER NOT NULL," +
                        " `status_from` INTEGER NOT NULL, `is_not_danger` INTEGER NOT NULL," +
                        " `is_spam` INTEGER NOT NULL," +
                        " `is_from_contact` INTEGER NOT NULL," +
                        " `is_undefined` INTEGER NOT NULL," +
                        " `is_sms` INTEGER NOT NULL," +
                        " `body_sms` TEXT)");
                // BlackWhiteList has no unique index on `number`, so unlike TelephoneNumber the
                // same number can appear in several rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BlackWhiteList` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `typeOfList` INTEGER NOT NULL, `number` TEXT," +
                        " `comment` TEXT, `hide` INTEGER NOT NULL," +
                        " `lineNumber` INTEGER NOT NULL)");
                // Messages has ten columns and no index; the matching expectations form the last
                // block of validateMigration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idMsg` TEXT, `date` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `msg` TEXT, `url` TEXT, `isRead` INTEGER NOT NULL, `typeOfMsg` INTEGER NOT NULL, `typeOfOutput` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"7e42b161086b6032b7a0c5060cdc53a9\")");
            }

            // Drops only the four entity tables and leaves room_master_table in place. IF EXISTS
            // lets this run even where some of the tables are absent.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `TelephoneNumber`");
                _db.execSQL("DROP TABLE IF EXISTS `CallHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `BlackWhiteList`");
                _db.execSQL("DROP TABLE IF EXISTS `Messages`");
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // Registered callbacks have no create hook; only their presence is checked.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once, before the loop starts, so the loop covers the
                    // callbacks that are present at that moment.
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // mDatabase is set before internalInitInvalidationTracker(_db) and the registered
            // callbacks run, so both already see the open database.
            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks receive onOpen in list order, after tracking is set up, and
                        // they get the same _db that mDatabase now holds.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after a migration and walks the four tables in turn. For each one it builds the
            // expected TableInfo, reads the actual one from _db, and throws IllegalStateException
            // on the first mismatch, so no later table is checked once one fails. Each
            // TableInfo.Column takes the name, the declared type, the NOT NULL flag and the
            // primary-key position, where 0 means the column is not part of the key.
            @Override
            public void validateMigration(final SupportSQLiteDatabase _db) {

                // Capacity 10 equals the ten TelephoneNumber columns; it only sizes the map and
                // does not limit it.
                final HashMap<String, TableInfo.Column> _columnsTelephoneNumber
                        = new HashMap<String, TableInfo.Column>(10);

                // "true, 1" means `id` is NOT NULL and is the first and only primary-key column,
                // matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
                _columnsTelephoneNumber.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTelephoneNumber.put("is_default",
                        new TableInfo.Column("is_default", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("countryCode",
                        new TableInfo.Column("countryCode", "TEXT", false, 0));
                _columnsTelephoneNumber.put("number",
                        new TableInfo.Column("number", "TEXT", false, 0));
                _columnsTelephoneNumber.put("comment",
                        new TableInfo.Column("comment", "TEXT", false, 0));
                _columnsTelephoneNumber.put("from_load",
                        new TableInfo.Column("from_load", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("lineNumber",
                        new TableInfo.Column("lineNumber", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("is_not_danger",
                        new TableInfo.Column("is_not_danger", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("is_spam",
                        new TableInfo.Column("is_spam", "INTEGER", true, 0));
                _columnsTelephoneNumber.put("is_undefined",
                        new TableInfo.Column("is_undefined", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTelephoneNumber
                        = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTelephoneNumber
                        = new HashSet<TableInfo.Index>(1);
                // Expects the unique index indexNumber on `number` that createAllTables creates; a
                // different name, uniqueness or column list there makes this comparison fail.
                _indicesTelephoneNumber.add(new TableInfo.Index("indexNumber",
                        true,
                        Arrays.asList("number")));
                final TableInfo _infoTelephoneNumber = new TableInfo("TelephoneNumber",
                        _columnsTelephoneNumber,
                        _foreignKeysTelephoneNumber,
                        _indicesTelephoneNumber);
                // Reads the columns, foreign keys and indices that the TelephoneNumber table
                // actually has in _db.
                final TableInfo _existingTelephoneNumber
                        = TableInfo.read(_db, "TelephoneNumber");
                // Any difference makes the two infos unequal and throws here, such as a changed
                // type or NOT NULL flag, an extra column, or a table that does not exist.
                if (!_infoTelephoneNumber.equals(_existingTelephoneNumber)) {
                    throw new IllegalStateException("Migration didn't properly handle TelephoneNumber"
                            + "(ua.com.ixvito.kubik.it.zlodiynet.database.entity.TelephoneNumber)."
                            + "\n Expected:\n" + _infoTelephoneNumber + "\n Found:\n"
                            + _existingTelephoneNumber);
                }
                // Capacity 12 matches the twelve CallHistory columns.
                final HashMap<String, TableInfo.Column> _columnsCallHistory
                        = new HashMap<String, TableInfo.Column>(12);

                _columnsCallHistory.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCallHistory.put("date",
                        new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsCallHistory.put("number",
                        new TableInfo.Column("number", "TEXT", false, 0));
                _columnsCallHistory.put("comment",
                        new TableInfo.Column("comment", "TEXT", false, 0));
                _columnsCallHistory.put("status",
                        new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCallHistory.put("status_from",
                        new TableInfo.Column("status_from", "INTEGER", true, 0));
                _columnsCallHistory.put("is_not_danger",
                        new TableInfo.Column("is_not_danger", "INTEGER", true, 0));
                _columnsCallHistory.put("is_spam",
                        new TableInfo.Column("is_spam", "INTEGER", true, 0));
                _columnsCallHistory.put("is_from_contact",
                        new TableInfo.Column("is_from_contact", "INTEGER", true, 0));
                _columnsCallHistory.put("is_undefined",
                        new TableInfo.Column("is_undefined", "INTEGER", true, 0));
                _columnsCallHistory.put("is_sms",
                        new TableInfo.Column("is_sms", "INTEGER", true, 0));
                _columnsCallHistory.put("body_sms",
                        new TableInfo.Column("body_sms", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCallHistory
                        = new HashSet<TableInfo.ForeignKey>(0);
                // CallHistory is expected to have no indices, so an index added to its CREATE
                // statement must be added here too.
                final HashSet<TableInfo.Index> _indicesCallHistory
                        = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCallHistory = new TableInfo("CallHistory",
                        _columnsCallHistory,
                        _foreignKeysCallHistory,
                        _indicesCallHistory);
                final TableInfo _existingCallHistory = TableInfo.read(_db, "CallHistory");
                if (!_infoCallHistory.equals(_existingCallHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle CallHistory"
                            + "(ua.com.ixvito.kubik.it.zlodiynet.database.entity.CallHistory)."
                            + "\n Expected:\n" + _infoCallHistory + "\n Found:\n"
                            + _existingCallHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsBlackWhiteList
                        = new HashMap<String, TableInfo.Column>(6);

                _columnsBlackWhiteList.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBlackWhiteList.put("typeOfList",
                        new TableInfo.Column("typeOfList", "INTEGER", true, 0));
                _columnsBlackWhiteList.put("number",
                        new TableInfo.Column("number", "TEXT", false, 0));
                _columnsBlackWhiteList.put("comment",
                        new TableInfo.Column("comment", "TEXT", false, 0));
                _columnsBlackWhiteList.put("hide",
                        new TableInfo.Column("hide", "INTEGER", true, 0));
                _columnsBlackWhiteList.put("lineNumber",
                        new TableInfo.Column("lineNumber", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlackWhiteList
                        = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlackWhiteList
                        = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlackWhiteList = new TableInfo("BlackWhiteList",
                        _columnsBlackWhiteList,
                        _foreignKeysBlackWhiteList,
                        _indicesBlackWhiteList);
                final TableInfo _existingBlackWhiteList = TableInfo.read(_db, "BlackWhiteList");
                // BlackWhiteList's expected index set is empty, so any index on its `number`
                // column would fail this comparison.
                if (!_infoBlackWhiteList.equals(_existingBlackWhiteList)) {
                    throw new IllegalStateException("Migration didn't properly handle BlackWhiteList"
                            + "(ua.com.ixvito.kubik.it.zlodiynet.database.entity.BlackWhiteList)."
                            + "\n Expected:\n" + _infoBlackWhiteList + "\n Found:\n"
                            + _existingBlackWhiteList);
                }
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String,
                        TableInfo.Column>(10);
                _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMessages.put("idMsg", new TableInfo.Column("idMsg", "TEXT", false, 0));
                _columnsMessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsMessages.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0));
                _columnsMessages.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
                _columnsMessages.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsMessages.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
                _columnsMessages.put("typeOfMsg",
                        new TableInfo.Column("typeOfMsg", "INTEGER", true, 0));
                _columnsMessages.put("typeOfOutput",
                        new TableInfo.Column("typeOfOutput", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
                // Messages is the last table validated; passing this check means all four tables
                // matched.
                final TableInfo _infoMessages = new TableInfo("Messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final TableInfo _existingMessages = TableInfo.read(_db, "Messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle Messages(ua.com.ixvito.kubik.it.zlodiynet.database.entity.Messages).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
            }
        }, "7e42b161086b6032b7a0c5060cdc53a9", "6d5b94c44db80aafa1a61f4d70c30e59");
        // The configuration supplies the context, the database name and the open-helper factory
        // used below.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper is created with the configured name and the RoomOpenHelper callback, so
        // opening this file goes through the delegate above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // This schema has no FTS shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // Names of the tables handed to InvalidationTracker. A new table must be listed here as well as in the
        // create, drop and validate steps.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{
                "TelephoneNumber",
                "CallHistory",
                "BlackWhiteList","Messages"});
    }

    /**
     * Empties all four tables in one transaction: if any DELETE throws, setTransactionSuccessful
     * is skipped and endTransaction rolls every delete back. room_master_table is not touched, so
     * the stored identity stays. assertNotMainThread throws when this is called on the main
     * thread, unless main-thread queries were allowed.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TelephoneNumber`");
            _db.execSQL("DELETE FROM `CallHistory`");
            _db.execSQL("DELETE FROM `BlackWhiteList`");
            _db.execSQL("DELETE FROM `Messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so a full WAL checkpoint happens even after a failed delete. The
            // returned cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When this call is nested in an outer
            // transaction, endTransaction leaves that outer one open, inTransaction stays true,
            // and the VACUUM that would shrink the file is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the first read takes no lock, and on null the check is repeated
     * under the lock on this. Two threads racing on first use therefore end up with one
     * BlackWhiteListDaoImpl: thread A creates it while thread B waits, then B sees it is non-null
     * and returns A's instance.
     */
    @Override
    public BlackWhiteListDao getBlackWhiteListDao() {
        if (_blackWhiteListDao != null) {
            return _blackWhiteListDao;
        } else {
            synchronized (this) {
                if(_blackWhiteListDao == null) {
                    _blackWhiteListDao = new BlackWhiteListDaoImpl(this);
                }
                return _blackWhiteListDao;
            }
        }
    }

    /**
     * Same lazy pattern for CallHistoryDao. It shares this database's monitor with the other
     * getters, so first-time creation of different DAOs also waits on each other.
     */
    @Override
    public CallHistoryDao getCallHistoryDao() {
        if (_callHistoryDao != null) {
            return _callHistoryDao;
        } else {
            synchronized (this) {
                if(_callHistoryDao == null) {
                    _callHistoryDao = new CallHistoryDaoImpl(this);
                }
                return _callHistoryDao;
            }
        }
    }

    /**
     * The Messages DAO is created once, under the same lock as the other DAO getters.
     */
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

    /**
     * Like the other DAOs, the TelephoneNumber DAO is returned from the cache without locking on
     * every call after the first.
     */
    @Override
    public TelephoneNumberDao getTelephoneNumberDao() {
        if (_telephoneNumberDao != null) {
            return _telephoneNumberDao;
        } else {
            synchronized (this) {
                if(_telephoneNumberDao == null) {
                    _telephoneNumberDao = new TelephoneNumberDaoImpl(this);
                }
                return _telephoneNumberDao;
            }
        }
    }
}
