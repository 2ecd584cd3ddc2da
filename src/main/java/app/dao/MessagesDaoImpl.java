/*
 * Saves, deletes and looks up rows of the Messages table through Room. The constructor builds an
 * insert-or-replace adapter for MessageEntity and a shared, reusable DELETE-by-id statement, both
 * over one RoomDatabase. insert and deleteById each run inside a transaction, and deleteById
 * borrows the shared statement and hands it back on every exit. findByIdMsg binds the given idMsg,
 * reads all columns of the first matching row into a MessageEntity and returns null when no row
 * matches.
 */
package app.dao;

import android.database.Cursor;

import app.entity.MessageEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessagesDaoImpl implements MessagesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfMessageEntity;

  /**
   * The DELETE is compiled once and lent out through acquire and release, so every acquire must be
   * paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MessagesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 ask SQLite for a new row id; with OR REPLACE, a message
        // that clashes with a stored row replaces it instead of failing.
        return "INSERT OR REPLACE INTO `Messages`(`id`,`idMsg`,`date`,`title`,`excerpt`,`msg`,`url`,`isRead`,`typeOfMsg`,`typeOfOutput`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        MessageEntity entity = (MessageEntity) object;
        // There are ten placeholders, bound in the order of the column list, and the five string
        // fields are bound as NULL when absent.
        statement.bindLong(1, entity.id);
        if (entity.idMsg == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.idMsg);
        }
        statement.bindLong(3, entity.date);
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.excerpt == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.excerpt);
        }
        if (entity.msg == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.msg);
        }
        if (entity.url == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.url);
        }
        final int _tmp;
        // isRead is stored as 1 or 0, and findByIdMsg reads any nonzero value back as true.
        _tmp = entity.isRead ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.typeOfMsg);
        statement.bindLong(10, entity.typeOfOutput);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query has one placeholder, which deleteById fills with the id to remove.
        final String _query = "DELETE FROM Messages WHERE id = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageEntity messagesEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messagesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    // Both exit paths return _stmt to its holder: the catch block and the normal path through
    // release(_stmt).
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the only placeholder. The row count from executeUpdateDelete is not checked, so
      // an id with no row is not treated as an error.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      // endTransaction() runs here before the rethrow and after the try block on success, so it is reached once
      // on either path.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
      // The caught Throwable is rethrown after cleanup, so callers still see the failure.
      throw e;
    }
    __db.endTransaction();
    // hand the shared statement back so it can be reused
    __preparedStmtOfDeleteById.release(_stmt);
  }

  @Override
  public MessageEntity findByIdMsg(final String idMsg) {
    // If idMsg is null, NULL is bound, and idMsg = NULL is never true in SQL, so no row matches
    // and the method returns null.
    final String _sql = "SELECT * FROM Messages WHERE idMsg = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if(idMsg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idMsg);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // SELECT * returns columns in table order, so each index is looked up by name rather than
      // assumed.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdMsg = _cursor.getColumnIndexOrThrow("idMsg");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
      final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfTypeOfMsg = _cursor.getColumnIndexOrThrow("typeOfMsg");
      final int _cursorIndexOfTypeOfOutput = _cursor.getColumnIndexOrThrow("typeOfOutput");
      final MessageEntity _result;
      // Only the first row is read; if several rows share the idMsg, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdMsg;
        _tmpIdMsg = _cursor.getString(_cursorIndexOfIdMsg);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpExcerpt;
        _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Example: a stored 1 gives true and a stored 0 gives false.
        _tmpIsRead = _tmp != 0;
        final int _tmpTypeOfMsg;
        _tmpTypeOfMsg = _cursor.getInt(_cursorIndexOfTypeOfMsg);
        final int _tmpTypeOfOutput;
        _tmpTypeOfOutput = _cursor.getInt(_cursorIndexOfTypeOfOutput);
        _result = new MessageEntity(_tmpId,_tmpIdMsg,_tmpDate,_tmpTitle,_tmpExcerpt,_tmpMsg,_tmpUrl,_tmpIsRead,_tmpTypeOfMsg,_tmpTypeOfOutput);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
