package app.dao;

import android.database.Cursor;

import app.entity.CallHistoryEntity;
import f1.b_2;
import f1.c_2;
import f1.j_2;
import f1.l_2;
import k1.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallHistoryDaoImpl implements CallHistoryDao {
  public final j_2 __db;

  public final c_2 __insertionAdapterOfCallHistoryEntity;

  public final b_2 __deletionAdapterOfCallHistoryEntity;

  public CallHistoryDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallHistoryEntity = new c_2(__db) {
      @Override
      public String b() {
        // OR ABORT makes inserting an id that already exists throw rather than overwrite. An id of
        // 0 becomes NULL through nullif, so the table chooses it.
        return "INSERT OR ABORT INTO `CallHistory`(`id`,`date`,`number`,`comment`,`status`,`status_from`,`is_not_danger`,`is_spam`,`is_from_contact`,`is_undefined`,`is_sms`,`body_sms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(e_2 statement, Object object) {
        CallHistoryEntity entity = (CallHistoryEntity) object;
        statement.e.bindLong(1, entity.id);
        statement.e.bindLong(2, entity.date);
        if (entity.number == null) {
          statement.e.bindNull(3);
        } else {
          statement.e.bindString(3, entity.number);
        }
        if (entity.comment == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, entity.comment);
        }
        statement.e.bindLong(5, entity.status);
        statement.e.bindLong(6, entity.statusFrom);
        // Each of the five flags below is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = entity.isNotDanger ? 1 : 0;
        statement.e.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isSpam ? 1 : 0;
        statement.e.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isFromContact ? 1 : 0;
        statement.e.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isUndefined ? 1 : 0;
        statement.e.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isSms ? 1 : 0;
        statement.e.bindLong(11, _tmp_4);
        // bodySms may be null and is then stored as NULL.
        if (entity.bodySms == null) {
          statement.e.bindNull(12);
        } else {
          statement.e.bindString(12, entity.bodySms);
        }
      }
    };
    this.__deletionAdapterOfCallHistoryEntity = new b_2(__db) {
      @Override
      public String b() {
        return "DELETE FROM `CallHistory` WHERE `id` = ?";
      }

      @Override
      public void d(e_2 statement, Object object) {
        // The delete matches by id only; other fields of the entity are ignored.
        statement.e.bindLong(1, ((CallHistoryEntity) object).id);
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final CallHistoryEntity calHistoryEntity) {
    __db.c();
    try {
      __insertionAdapterOfCallHistoryEntity.e(calHistoryEntity);
      // l() is reached only when the insert returns normally; g() in finally runs on both paths.
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(final CallHistoryEntity callHistoryEntity) {
    __db.c();
    try {
      __deletionAdapterOfCallHistoryEntity.e(callHistoryEntity);
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM CallHistory";
    final l_2 _statement = l_2.a(_sql, 0);
    final Cursor _cursor = __db.k(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields one row, so the 0 fallback only covers a cursor
      // that returns none.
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
