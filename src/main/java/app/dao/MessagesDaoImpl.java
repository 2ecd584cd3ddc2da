package app.dao;

import android.database.Cursor;

import app.entity.MessageEntity;
import f1.c_2;
import f1.j_2;
import f1.l_2;
import f1.n_2;
import k1.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MessagesDaoImpl implements MessagesDao {
  public final j_2 __db;

  public final c_2 __insertionAdapterOfMessageEntity;

  public final n_2 __preparedStmtOfDeleteById;

  public MessagesDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new c_2(__db) {
      @Override
      public String b() {
        // OR REPLACE overwrites a row with a conflicting key instead of failing. An id of 0
        // becomes NULL through nullif, so the table chooses it.
        return "INSERT OR REPLACE INTO `Messages`(`id`,`idMsg`,`date`,`title`,`excerpt`,`msg`,`url`,`isRead`,`typeOfMsg`,`typeOfOutput`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(e_2 statement, Object object) {
        MessageEntity entity = (MessageEntity) object;
        statement.e.bindLong(1, entity.id);
        if (entity.idMsg == null) {
          statement.e.bindNull(2);
        } else {
          statement.e.bindString(2, entity.idMsg);
        }
        statement.e.bindLong(3, entity.date);
        if (entity.title == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, entity.title);
        }
        if (entity.excerpt == null) {
          statement.e.bindNull(5);
        } else {
          statement.e.bindString(5, entity.excerpt);
        }
        if (entity.msg == null) {
          statement.e.bindNull(6);
        } else {
          statement.e.bindString(6, entity.msg);
        }
        if (entity.url == null) {
          statement.e.bindNull(7);
        } else {
          statement.e.bindString(7, entity.url);
        }
        final int _tmp;
        _tmp = entity.isRead ? 1 : 0;
        statement.e.bindLong(8, _tmp);
        statement.e.bindLong(9, entity.typeOfMsg);
        statement.e.bindLong(10, entity.typeOfOutput);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteById = new n_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM Messages WHERE id = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageEntity messagesEntity) {
    __db.c();
    try {
      __insertionAdapterOfMessageEntity.e(messagesEntity);
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteById(final int id) {
    // Both exit paths return _stmt to its holder: the catch block through c(_stmt), the normal
    // path through the check below.
    final e_2 _stmt = __preparedStmtOfDeleteById.a();
    __db.c();
    try {
      int _argIndex = 1;
      // The int id is widened to long for binding.
      _stmt.e.bindLong(_argIndex, id);
      _stmt.a();
      __db.l();
    } catch (Throwable e) {
      // g() runs here before the rethrow and after the try block on success, so it is reached once
      // on either path.
      __db.g();
      __preparedStmtOfDeleteById.c(_stmt);
      // Rethrowing keeps the original exception. Throwable can be rethrown because the try body
      // throws no checked exceptions.
      throw e;
    }
    __db.g();
    // hand the shared statement back so it can be reused
    if (_stmt == __preparedStmtOfDeleteById.c) {
      __preparedStmtOfDeleteById.a.set(false);
    }
  }

  @Override
  public MessageEntity findByIdMsg(final String idMsg) {
    // Matches on idMsg, not on the id column.
    final String _sql = "SELECT * FROM Messages WHERE idMsg = (?)";
    final l_2 _statement = l_2.a(_sql, 1);
    int _argIndex = 1;
    if(idMsg == null) {
      _statement.e(_argIndex);
    } else {
      _statement.g(_argIndex, idMsg);
    }
    final Cursor _cursor = __db.k(_statement);
    try {
      // Column indexes are looked up before moveToFirst, so a missing column throws
      // IllegalArgumentException even when no row matches.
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
      // Only the first row is read. If several rows share idMsg, which one comes back depends on
      // SQLite's row order.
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
        // Any nonzero isRead value reads as true.
        _tmpIsRead = _tmp != 0;
        final int _tmpTypeOfMsg;
        _tmpTypeOfMsg = _cursor.getInt(_cursorIndexOfTypeOfMsg);
        final int _tmpTypeOfOutput;
        _tmpTypeOfOutput = _cursor.getInt(_cursorIndexOfTypeOfOutput);
        // Arguments follow MessageEntity's constructor order, not the column order of SELECT *.
        _result = new MessageEntity(_tmpId,_tmpIdMsg,_tmpDate,_tmpTitle,_tmpExcerpt,_tmpMsg,_tmpUrl,_tmpIsRead,_tmpTypeOfMsg,_tmpTypeOfOutput);
      } else {
        // No matching row gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.G();
    }
  }
}
