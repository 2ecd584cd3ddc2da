/*
 * Abstract Room database exposing four abstract DAO getters, for call history, telephone numbers,
 * black/white lists and messages, that a concrete subclass implements.
 */
package ua.com.ixvito.kubik.it.zlodiynet.database;

import androidx.room.RoomDatabase;

import app.dao.BlackWhiteListDao;
import app.dao.CallHistoryDao;
import app.dao.TelephoneNumberDao;
import app.dao.MessagesDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CallHistoryDao getCallHistoryDao();

    public abstract TelephoneNumberDao getTelephoneNumberDao();

    public abstract BlackWhiteListDao getBlackWhiteListDao();

    public abstract MessagesDao getMessagesDao();
}
