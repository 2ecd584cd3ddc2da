/*
 * Stores, deletes and counts rows of the CallHistory table through Room. The constructor builds an
 * insert adapter, which binds twelve CallHistoryEntity fields in column order, and a delete
 * adapter keyed on id, both over the same RoomDatabase. insert and delete each wrap one adapter
 * call in a transaction, and getCount reads a single COUNT(*) value.
 */
package app.dao;

import android.database.Cursor;

import model.CallHistoryEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallHistoryDaoImpl implements CallHistoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter __insertionAdapterOfCallHistoryEntity;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCallHistoryEntity;

  public CallHistoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfCallHistoryEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Unlike the black/white list insert, OR ABORT does not replace a clashing row: the
        // statement fails instead. nullif(?, 0) still gives an id of 0 a newly assigned row id.
        return "INSERT OR ABORT INTO `CallHistory`(`id`,`date`,`number`,`comment`,`status`,`status_from`,`is_not_danger`,`is_spam`,`is_from_contact`,`is_undefined`,`is_sms`,`body_sms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        CallHistoryEntity entity = (CallHistoryEntity) object;
        // Placeholder numbers follow the column list in createQuery; adding a column means
        // shifting every index after it.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.date);
        if (entity.number == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.number);
        }
        if (entity.comment == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.comment);
        }
        statement.bindLong(5, entity.status);
        statement.bindLong(6, entity.statusFrom);
        final int _tmp;
        // The five flags, isNotDanger through sms, are each stored as 1 or 0 because SQLite has no
        // boolean column type.
        _tmp = entity.isNotDanger ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isSpam ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isFromContact ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isUndefined ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.sms ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        if (entity.bodySms == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.bodySms);
        }
      }
    };
    this.__deletionAdapterOfCallHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CallHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        // Deletion matches on id only; an entity whose id is in no row deletes nothing.
        statement.bindLong(1, ((CallHistoryEntity) object).id);
      }
    };
  }

  @Override
  public void insert(final CallHistoryEntity callHistoryEntity) {
    database.beginTransaction();
    try {
      __insertionAdapterOfCallHistoryEntity.insert(callHistoryEntity);
      // setTransactionSuccessful() is reached only when the insert returns normally; endTransaction() in finally runs on both paths.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final CallHistoryEntity callHistoryEntity) {
    // handle runs the bound DELETE; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the change back.
    database.beginTransaction();
    try {
      __deletionAdapterOfCallHistoryEntity.handle(callHistoryEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM CallHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, giving 0 there, so the else branch covers
      // only a cursor with no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both run in finally so they
      // happen even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
