package ua.com.ixvito.kubik.it.zlodiynet.database;

import f1.j_2;

import app.dao.BlackWhiteListDao;
import app.dao.CallHistoryDao;
import app.dao.CallHistoryDao2;
import app.dao.MessagesDao;

/**
 * Abstract database with four DAO accessors; the concrete subclass creates each DAO lazily, once
 * per database instance.
 */
public abstract class AppDatabase extends j_2 {

    public abstract CallHistoryDao getTelephoneNumberDao();

    public abstract CallHistoryDao2 getCallHistoryDao();

    public abstract BlackWhiteListDao getBlackWhiteListDao();

    public abstract MessagesDao getMessagesDao();
}
