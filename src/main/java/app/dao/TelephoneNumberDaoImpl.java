package app.dao;

import android.database.Cursor;

import app.entity.TelephoneNumberEntity;
import f1.b_2;
import f1.c_2;
import f1.j_2;
import f1.l_2;
import f1.n_2;
import k1.e_2;

public final class TelephoneNumberDaoImpl implements TelephoneNumberDao {
  public final j_2 __db;

  public final c_2 __insertionAdapterOfTelephoneNumberEntity;

  public final b_2 __updateAdapterOfTelephoneNumberEntity;

  public final n_2 __preparedStmtOfDeleteAll;

  public TelephoneNumberDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTelephoneNumberEntity = new c_2(__db) {
      @Override
      public String b() {
        // OR IGNORE skips a row whose key already exists without error, so insert never changes an
        // existing entry. An id of 0 becomes NULL through nullif, so the table chooses it.
        return "INSERT OR IGNORE INTO `TelephoneNumber`(`id`,`is_default`,`countryCode`,`number`,`comment`,`from_load`,`lineNumber`,`is_not_danger`,`is_spam`,`is_undefined`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(e_2 statement, Object object) {
        TelephoneNumberEntity entity = (TelephoneNumberEntity) object;
        statement.e.bindLong(1, entity.id);
        // is_default and from_load are always stored as 0
        final long _tmp = 0;
        // The same _tmp feeds positions 2 and 6; changing it changes both columns.
        statement.e.bindLong(2, _tmp);
        if (entity.countryCode == null) {
          statement.e.bindNull(3);
        } else {
          statement.e.bindString(3, entity.countryCode);
        }
        if (entity.number == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, entity.number);
        }
        // comment is read through getComment(), unlike number and countryCode, which are read as
        // fields.
        if (entity.getComment() == null) {
          statement.e.bindNull(5);
        } else {
          statement.e.bindString(5, entity.getComment());
        }
        statement.e.bindLong(6, _tmp);
        statement.e.bindLong(7, entity.lineNumber);
        final int _tmp_2;
        // The three flags below are stored as 1 for true and 0 for false.
        _tmp_2 = entity.isNotDanger ? 1 : 0;
        statement.e.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isSpam ? 1 : 0;
        statement.e.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isUndefined ? 1 : 0;
        statement.e.bindLong(10, _tmp_4);
      }
    };
    this.__updateAdapterOfTelephoneNumberEntity = new b_2(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `TelephoneNumber` SET `id` = ?,`is_default` = ?,`countryCode` = ?,`number` = ?,`comment` = ?,`from_load` = ?,`lineNumber` = ?,`is_not_danger` = ?,`is_spam` = ?,`is_undefined` = ? WHERE `id` = ?";
      }

      @Override
      public void d(e_2 statement, Object object) {
        TelephoneNumberEntity entity = (TelephoneNumberEntity) object;
        statement.e.bindLong(1, entity.id);
        // is_default and from_load are always stored as 0
        final long _tmp = 0;
        statement.e.bindLong(2, _tmp);
        if (entity.countryCode == null) {
          statement.e.bindNull(3);
        } else {
          statement.e.bindString(3, entity.countryCode);
        }
        if (entity.number == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, entity.number);
        }
        if (entity.getComment() == null) {
          statement.e.bindNull(5);
        } else {
          statement.e.bindString(5, entity.getComment());
        }
        statement.e.bindLong(6, _tmp);
        statement.e.bindLong(7, entity.lineNumber);
        final int _tmp_2;
        _tmp_2 = entity.isNotDanger ? 1 : 0;
        statement.e.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isSpam ? 1 : 0;
        statement.e.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isUndefined ? 1 : 0;
        statement.e.bindLong(10, _tmp_4);
        // id is bound both as the new value and in WHERE, so the row keeps its id.
        statement.e.bindLong(11, entity.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new n_2(__db) {
      @Override
      public String b() {
        // No WHERE clause, so every row in TelephoneNumber is removed.
        final String _query = "DELETE FROM TelephoneNumber";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TelephoneNumberEntity telephoneNumberEntity) {
    __db.c();
    try {
      __insertionAdapterOfTelephoneNumberEntity.e(telephoneNumberEntity);
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM TelephoneNumber";
    final l_2 _statement = l_2.a(_sql, 0);
    final Cursor _cursor = __db.k(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields one row; the 0 fallback only covers a cursor that
      // returns none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed in finally so it is released even if reading it throws.
      _cursor.close();
      _statement.G();
    }
  }
}
