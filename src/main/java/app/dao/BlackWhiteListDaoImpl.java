package app.dao;

import app.entity.BlackWhiteItem;
import f1.b_2;
import f1.c_2;
import f1.j_2;
import k1.e_2;

/**
 * Stores BlackWhiteItem rows in BlackWhiteList. Each adapter binds parameters by position, so bind
 * indexes must follow the column order in its SQL.
 */
public final class BlackWhiteListDaoImpl implements BlackWhiteListDao {
  public final j_2 __db;

  public final c_2 __insertionAdapterOfBlackWhiteItem;

  public final b_2 __deletionAdapterOfBlackWhiteItem;

  public final b_2 __updateAdapterOfBlackWhiteItem;

  public BlackWhiteListDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlackWhiteItem = new c_2(__db) {
      @Override
      public String b() {
        // nullif turns an id of 0 into NULL, so an unsaved item lets the table choose its id. OR
        // REPLACE removes any row with a conflicting key and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `BlackWhiteList`(`id`,`typeOfList`,`number`,`comment`,`hide`,`lineNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void d(e_2 statement, Object object) {
        BlackWhiteItem entity = (BlackWhiteItem) object;
        statement.e.bindLong(1, entity.id);
        statement.e.bindLong(2, entity.typeOfList);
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
        final int _tmp;
        // hide is stored as 1 for true and 0 for false.
        _tmp = entity.hide ? 1 : 0;
        statement.e.bindLong(5, _tmp);
        statement.e.bindLong(6, entity.lineNumber);
      }
    };
    this.__deletionAdapterOfBlackWhiteItem = new b_2(__db) {
      @Override
      public String b() {
        // Only id is matched; the item's other fields play no part in the delete.
        return "DELETE FROM `BlackWhiteList` WHERE `id` = ?";
      }

      @Override
      public void d(e_2 statement, Object object) {
        statement.e.bindLong(1, ((BlackWhiteItem) object).id);
      }
    };
    this.__updateAdapterOfBlackWhiteItem = new b_2(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `BlackWhiteList` SET `id` = ?,`typeOfList` = ?,`number` = ?,`comment` = ?,`hide` = ?,`lineNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void d(e_2 statement, Object object) {
        BlackWhiteItem entity = (BlackWhiteItem) object;
        statement.e.bindLong(1, entity.id);
        statement.e.bindLong(2, entity.typeOfList);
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
        final int _tmp;
        _tmp = entity.hide ? 1 : 0;
        statement.e.bindLong(5, _tmp);
        statement.e.bindLong(6, entity.lineNumber);
        // id is bound both as the new value and in WHERE, so the row keeps its id.
        statement.e.bindLong(7, entity.id);
      }
    };
  }

  @Override
  public void insert(final BlackWhiteItem blackWhiteItem) {
    __db.c();
    try {
      __insertionAdapterOfBlackWhiteItem.e(blackWhiteItem);
      // l() is reached only if the insert returns normally; g() in finally runs either way.
      __db.l();
    } finally {
      __db.g();
    }
  }
}
