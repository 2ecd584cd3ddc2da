/*
 * Stores and searches rows of the TelephoneNumber table through Room. The constructor builds, over
 * the one RoomDatabase, an insert adapter that skips rows clashing with a stored one, an
 * update-by-id adapter and a shared statement that deletes every row. insert wraps its adapter in
 * a transaction, and getCount returns the number of rows. searchHashNumberAsList finds each row
 * whose number column equals the given string and turns it into a PhoneNumber.
 */
package app.dao;

import android.database.Cursor;

import app.entity.TelephoneNumberEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.PhoneNumber;

public final class TelephoneNumberDaoImpl implements TelephoneNumberDao {
  public final RoomDatabase roomDb;

  public final EntityInsertionAdapter __insertionAdapterOfTelephoneNumberEntity;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * A single DELETE with no WHERE clause, compiled once and lent out through acquire and release
   * like any SharedSQLiteStatement.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public TelephoneNumberDaoImpl(RoomDatabase __db) {
    this.roomDb = __db;
    this.__insertionAdapterOfTelephoneNumberEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE drops a row that clashes with a stored one, so inserting a duplicate leaves
        // the stored row unchanged and raises no error. nullif(?, 0) gives an id of 0 a newly
        // assigned row id.
        return "INSERT OR IGNORE INTO `TelephoneNumber`(`id`,`is_default`,`countryCode`,`number`,`comment`,`from_load`,`lineNumber`,`is_not_danger`,`is_spam`,`is_undefined`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        TelephoneNumberEntity entity = (TelephoneNumberEntity) object;
        statement.bindLong(1, entity.id);
        // is_default and from_load are always stored as 0
        final long _tmp = 0;
        // The same zero constant fills placeholder 2 here and placeholder 6 further down.
        statement.bindLong(2, _tmp);
        if (entity.countryCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.countryCode);
        }
        if (entity.number == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.number);
        }
        if (entity.getComment() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComment());
        }
        statement.bindLong(6, _tmp);
        // lineNumber is bound as is; the three flags after it are stored as 1 or 0.
        statement.bindLong(7, entity.lineNumber);
        final int _tmp_2;
        _tmp_2 = entity.isNotDanger ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isSpam ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isUndefined ? 1 : 0;
        statement.bindLong(10, _tmp_4);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the update and undo its changes, unlike the
        // insert's OR IGNORE, which skips silently.
        return "UPDATE OR ABORT `TelephoneNumber` SET `id` = ?,`is_default` = ?,`countryCode` = ?,`number` = ?,`comment` = ?,`from_load` = ?,`lineNumber` = ?,`is_not_danger` = ?,`is_spam` = ?,`is_undefined` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        TelephoneNumberEntity entity = (TelephoneNumberEntity) object;
        statement.bindLong(1, entity.id);
        // is_default and from_load are always stored as 0
        final long _tmp = 0;
        statement.bindLong(2, _tmp);
        if (entity.countryCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.countryCode);
        }
        if (entity.number == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.number);
        }
        if (entity.getComment() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComment());
        }
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.lineNumber);
        final int _tmp_2;
        _tmp_2 = entity.isNotDanger ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isSpam ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isUndefined ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        // Placeholder 11 is the WHERE id, so the entity's id picks the row; binding the same id to
        // placeholder 1 leaves it unchanged.
        statement.bindLong(11, entity.id);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in TelephoneNumber is removed each time this statement
        // runs.
        final String _query = "DELETE FROM TelephoneNumber";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TelephoneNumberEntity telephoneNumberEntity) {
    // Because the insert uses OR IGNORE, a duplicate throws nothing: the transaction still commits
    // and the table stays as it was. Only other failures skip setTransactionSuccessful and roll
    // back.
    roomDb.beginTransaction();
    try {
      __insertionAdapterOfTelephoneNumberEntity.insert(telephoneNumberEntity);
      roomDb.setTransactionSuccessful();
    } finally {
      roomDb.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM TelephoneNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = roomDb.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, giving 0 there, so the else branch is only
      // a fallback.
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<PhoneNumber> searchHashNumberAsList(final String hash) {
    // The match is exact string equality on the stored number column. A null hash binds NULL, and
    // number = NULL matches no row, so the result is an empty list.
    final String _sql = "SELECT id,is_default,countryCode,number,comment,is_not_danger,is_spam,is_undefined FROM TelephoneNumber WHERE number = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    final Cursor _cursor = roomDb.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop, so the loop does not depend on the
      // select's column order.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("is_default");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      final int _cursorIndexOfIsNotDanger = _cursor.getColumnIndexOrThrow("is_not_danger");
      final int _cursorIndexOfIsSpam = _cursor.getColumnIndexOrThrow("is_spam");
      final int _cursorIndexOfIsUndefined = _cursor.getColumnIndexOrThrow("is_undefined");
      // Every matching row is returned, not just the first; no match gives an empty list rather
      // than null.
      final List<PhoneNumber> _result = new ArrayList<PhoneNumber>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // PhoneNumber decrypts number with App's cipher, which must be in DECRYPT mode. The row is
        // in no list (-1) and not adaptive, as in the number list's select.
        _result.add(new PhoneNumber(_cursor.getInt(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfIsDefault) != 0, _cursor.getString(_cursorIndexOfCountryCode),
            _cursor.getString(_cursorIndexOfNumber), _cursor.getString(_cursorIndexOfComment), -1, false,
            _cursor.getInt(_cursorIndexOfIsNotDanger) != 0, _cursor.getInt(_cursorIndexOfIsSpam) != 0,
            _cursor.getInt(_cursorIndexOfIsUndefined) != 0));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even when
      // building a PhoneNumber throws.
      _cursor.close();
      _statement.release();
    }
  }
}
