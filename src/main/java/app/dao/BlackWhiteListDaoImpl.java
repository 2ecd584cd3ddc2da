/*
 * Maps rows of the BlackWhiteList table to and from Room statements. The constructor builds three
 * statement adapters over the one RoomDatabase it is given: an insert that replaces a clashing
 * row, a delete by id and an update by id. Each adapter binds a BlackWhiteItem's fields to
 * numbered placeholders in column order. insert runs the insert adapter inside its own
 * transaction, and getAllAsList queries five columns and turns each row into a PhoneNumber.
 */
package app.dao;

import android.database.Cursor;

import app.entity.BlackWhiteItem;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.PhoneNumber;

public final class BlackWhiteListDaoImpl implements BlackWhiteListDao {
  public final RoomDatabase database;

  /**
   * Its bind order must match the column list in createQuery: placeholder 1 is id and 6 is
   * lineNumber.
   */
  public final EntityInsertionAdapter __insertionAdapterOfBlackWhiteItem;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfBlackWhiteItem;

  public BlackWhiteListDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfBlackWhiteItem = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id, while any other
        // id is kept; with OR REPLACE, an existing row that would clash with the new one is
        // removed first. Example: id 0 adds a fresh row, id 7 overwrites a row already holding 7.
        return "INSERT OR REPLACE INTO `BlackWhiteList`(`id`,`typeOfList`,`number`,`comment`,`hide`,`lineNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        BlackWhiteItem entity = (BlackWhiteItem) object;
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.typeOfList);
        // Null strings go through bindNull, so the column stores SQL NULL.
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
        final int _tmp;
        // SQLite has no boolean type, so hide is stored as 1 or 0; getAllAsList reads any nonzero
        // value back as true.
        _tmp = entity.hide ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.lineNumber);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BlackWhiteList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        // Only the id is bound, so a row is deleted by id alone, whatever its other fields hold.
        statement.bindLong(1, ((BlackWhiteItem) object).id);
      }
    };
    this.__updateAdapterOfBlackWhiteItem = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as setting an id already in use, fail the
        // statement and undo its changes.
        return "UPDATE OR ABORT `BlackWhiteList` SET `id` = ?,`typeOfList` = ?,`number` = ?,`comment` = ?,`hide` = ?,`lineNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        BlackWhiteItem entity = (BlackWhiteItem) object;
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.typeOfList);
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
        final int _tmp;
        _tmp = entity.hide ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.lineNumber);
        // Placeholder 7 is the WHERE id; the same id also fills placeholder 1, so the row keeps
        // its id.
        statement.bindLong(7, entity.id);
      }
    };
  }

  @Override
  public void insert(final BlackWhiteItem blackWhiteItem) {
    // The insert runs inside its own transaction; if the adapter throws, the transaction is left
    // unmarked and endTransaction rolls it back.
    database.beginTransaction();
    try {
      __insertionAdapterOfBlackWhiteItem.insert(blackWhiteItem);
      // setTransactionSuccessful() is reached only if the insert returns normally; endTransaction() in finally runs either way.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PhoneNumber> getAllAsList() {
    final String _sql = "SELECT id,number,comment,typeOfList,hide FROM BlackWhiteList";
    // The query has no bind arguments; the pooled query object is released in the finally block,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, so the code does not rely on
      // the select's column order.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      final int _cursorIndexOfTypeOfList = _cursor.getColumnIndexOrThrow("typeOfList");
      final int _cursorIndexOfHide = _cursor.getColumnIndexOrThrow("hide");
      // getCount sizes the list up front; an empty table yields an empty list rather than null.
      final List<PhoneNumber> _result = new ArrayList<PhoneNumber>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // List numbers are plain text, so each row is a default (template) entry with no flags;
        // hide marks the adaptive black list.
        _result.add(new PhoneNumber(_cursor.getInt(_cursorIndexOfId), true, null,
            _cursor.getString(_cursorIndexOfNumber), _cursor.getString(_cursorIndexOfComment),
            _cursor.getInt(_cursorIndexOfTypeOfList), _cursor.getInt(_cursorIndexOfHide) != 0,
            false, false, false));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
