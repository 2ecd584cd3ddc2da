/*
 * Runs as a WorkManager task that downloads number data from the server and merges it into the
 * local Room database. doWork first settles the mode from its input data and the stored
 * restructure date. It then asks the API for rows past the highest local lineNumber (mode 2) or
 * from zero, and can empty the TelephoneNumber table. Next it either inserts every row (mode 2 or
 * clear_db) or inserts and updates rows by number (mode 3). Short entries go into blackwhitelist
 * unless a hidden row with the same number exists. One result Bundle carries success or an error
 * text to the end, where success stamps the update or restructure date.
 */
package ua.com.ixvito.kubik.it.zlodiynet.workmanager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dao.BlackWhiteListDaoImpl;
import app.dao.TelephoneNumberDaoImpl;

import app.entity.BlackWhiteItem;
import app.entity.TelephoneNumberEntity;

import app.message.BundleUtils;

import app.util.Logger;
import app.util.PrefsStore;

import androidx.room.RoomSQLiteQuery;

import retrofit2.Response;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.PhoneNumber;

import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDBNumbers;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataDb;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataDbShort;

public class LoadDataWork extends Worker {

    /**
     * Read from the job_mode input with a default of -1; doWork can replace it with 2 or 3 when
     * automatic loading is on.
     */
    public int jobMode;
    public final AppDatabase database;
    /**
     * Read from the clear_db input. When true, the TelephoneNumber table is emptied after a
     * successful fetch and every fetched row is inserted, whatever the mode.
     */
    public boolean clearDb;

    public LoadDataWork(Context context, WorkerParameters params) {
        super(context, params);
        database = App.getInstance().database;
    }

    @Override
    public Result doWork() {

        // A missing job_mode gives -1. In that mode no TelephoneNumber rows are merged unless
        // clear_db is set, but short entries still are.
        jobMode = getInputData().getInt("job_mode", -1);
        final boolean autoLoadDb = getInputData().getBoolean("key_wm_automatic_db", false);
        clearDb = getInputData().getBoolean("clear_db", false);
        // The interval is counted in whole days.
        final int intervalRestruct = 7;
        // In automatic mode, a missing restructure date forces mode 2. At least seven days since
        // the last restructure forces mode 3. Otherwise the input mode stays.
        if (autoLoadDb) {
            long lastRestructDate = PrefsStore.getLongPref("date_of_last_restruct");
            if (lastRestructDate != 0) {
                long nowMillis = new Date().getTime();
                // Example: a restructure 8.5 days ago gives (last - now) / DAY = -8, because long
                // division truncates toward zero; -(-8) = 8 ≥ 7, so the mode becomes 3. At 6.9
                // days the result is -6 and the mode is unchanged.
                int timeLag = (int) ((lastRestructDate - nowMillis) / DateUtils.DAY_IN_MILLIS);
                if ( -timeLag >= intervalRestruct ) jobMode = 3;
            } else {
                jobMode = 2;
            }
        }

        boolean resultJob = false;
        int autoCount = 0;
        String textError = "Api service is null";
        final ApiService apiService = RetrofitApiUtils.getAPIService();
        // The bundle starts as a failure with "Api service is null". That is what gets returned
        // when getAPIService gives null and the whole block is skipped.
        Bundle resBundle = BundleUtils.createResultBundle("result", resultJob, "textError", textError);

        // a failed load leaves the block and goes on to the common result handling
        load:
        if (apiService != null) {

            int lineCount = 0;
            int lineCountBw = 0;
            // Only mode 2 sends the highest stored lineNumber of both tables; every other mode
            // sends 0 for both, as does mode 2 with clear_db, which reloads everything.
            if (jobMode == 2 && !clearDb) {
                // The highest stored lineNumber is sent so the server can send only rows past it.
                // An empty table yields 0. The cursor and the query are released in finally even
                // if reading throws.
                TelephoneNumberDaoImpl numberDao = (TelephoneNumberDaoImpl) database.getTelephoneNumberDao();
                RoomSQLiteQuery lineQuery = RoomSQLiteQuery.acquire("SELECT lineNumber FROM TelephoneNumber  ORDER BY lineNumber DESC LIMIT 1", 0);
                Cursor lineCursor = numberDao.roomDb.query(lineQuery);
                try {
                    lineCount = lineCursor.moveToFirst() ? lineCursor.getInt(0) : 0;
                } finally {
                    lineCursor.close();
                    lineQuery.release();
                }
                BlackWhiteListDaoImpl bwListDao = (BlackWhiteListDaoImpl) database.getBlackWhiteListDao();
                // Only hidden (hide = 1) blackwhitelist rows count toward this line number.
                RoomSQLiteQuery lineQueryBw = RoomSQLiteQuery.acquire("SELECT lineNumber FROM blackwhitelist WHERE hide = 1 ORDER BY lineNumber DESC LIMIT 1",
                        0);
                Cursor lineCursorBw = bwListDao.database.query(lineQueryBw);
                try {
                    lineCountBw = lineCursorBw.moveToFirst() ? lineCursorBw.getInt(0) : 0;
                } finally {
                    lineCursorBw.close();
                    lineQueryBw.release();
                }
            }

            List<RetrofitDBNumbers> results = null;
            String secureId = PrefsStore.getSecureId();


            try {
                // The call is synchronous and runs on the worker's background thread, sending the
                // secure id and both line numbers.
                Response<List<RetrofitDBNumbers>> response = apiService.getDBNumbers("zlodiy/hs/getDataDB_version3", secureId, lineCount, lineCountBw).execute();
                // A successful response without a body fails with "Data db is null". A
                // non-successful response fails with "Data is not load successful". Both keep
                // result false.
                if (response.isSuccessful()) {
                    results = response.body();
                    if (results == null) {
                        textError = "Data db is null";
                        resBundle.putBoolean("result", resultJob);
                        resBundle.putString("textError", textError);
                        break load;
                    }
                }
                else {
                    textError = "Data is not load successful";
                    resBundle.putBoolean("result", resultJob);
                    resBundle.putString("textError", textError);
                    break load;
                }
            } catch (IOException e) {
                // A network error ends the load with a failure bundle carrying its message.
                Logger.logDebug(e.getLocalizedMessage());
                resBundle.putString("textError", e.getLocalizedMessage());
                break load;
            }
            // The table is wiped only after a successful fetch, so a failed request leaves the
            // stored numbers as they were. The delete runs in its own transaction, and the
            // statement is released in finally.
            if (clearDb) {
                TelephoneNumberDaoImpl clearDao = (TelephoneNumberDaoImpl) database.getTelephoneNumberDao();
                SupportSQLiteStatement statement = clearDao.deleteAllStatement.acquire();
                clearDao.roomDb.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    clearDao.roomDb.setTransactionSuccessful();
                } finally {
                    clearDao.roomDb.endTransaction();
                    clearDao.deleteAllStatement.release(statement);
                }
            }
            // Only the first element of the response list is read, here and in every merge below.
            // A non-empty key is stored under "__key__" and App reloads its database; an empty key
            // changes neither.
            String newKey = results.get(0).getKey();
            if (!newKey.isEmpty()) {
                PrefsStore.putPreference("__key__", newKey);
                App.getInstance().reloadDatabase();
            }

            // Mode 2 or clear_db inserts every row as a new entity, with no lookup by number.
            if (jobMode == 2 || clearDb)
                for (RetrofitDataDb data : results.get(0).getDataDb()) {
                    TelephoneNumberEntity item = new TelephoneNumberEntity(data);
                    database.getTelephoneNumberDao().insert(item);
                }
            else if (jobMode == 3) {
                // Mode 3 merges by number. A row with no stored match is inserted. A stored match
                // is updated in place only when a compared field differs.
                for (RetrofitDataDb data : results.get(0).getDataDb()) {

                    final String number = data.getNumber();
                    TelephoneNumberDaoImpl findDao = (TelephoneNumberDaoImpl) database.getTelephoneNumberDao();
                    // The query fills typeOfList and is_hide with the constants -1 and 0, and
                    // PhoneNumber gets null as its fourth argument. Below, only the match's id and
                    // the compared fields are used.
                    RoomSQLiteQuery findQuery = RoomSQLiteQuery.acquire("SELECT id,is_default,countryCode as countryCode,comment as comment,-1 as typeOfList, 0 as is_hide, is_not_danger as is_not_danger,is_spam as is_spam, is_undefined as is_undefined FROM TelephoneNumber WHERE number = (?)",
                            1);
                    // A null number is bound as NULL, and "number = NULL" matches no row in SQL,
                    // so such a row is always inserted as new.
                    if (number == null) {
                        findQuery.bindNull(1);
                    } else {
                        findQuery.bindString(1, number);
                    }
                    Cursor findCursor = findDao.roomDb.query(findQuery);
                    List<PhoneNumber> found;
                    try {
                        int idIndex = findCursor.getColumnIndexOrThrow("id");
                        int defaultIndex = findCursor.getColumnIndexOrThrow("is_default");
                        int countryCodeIndex = findCursor.getColumnIndexOrThrow("countryCode");
                        int commentIndex = findCursor.getColumnIndexOrThrow("comment");
                        int typeOfListIndex = findCursor.getColumnIndexOrThrow("typeOfList");
                        int hideIndex = findCursor.getColumnIndexOrThrow("is_hide");
                        int notDangerIndex = findCursor.getColumnIndexOrThrow("is_not_danger");
                        int spamIndex = findCursor.getColumnIndexOrThrow("is_spam");
                        int undefinedIndex = findCursor.getColumnIndexOrThrow("is_undefined");
                        found = new ArrayList<>(findCursor.getCount());
                        while (findCursor.moveToNext()) {
                            int id = findCursor.getInt(idIndex);
                            boolean isDefault = findCursor.getInt(defaultIndex) != 0;
                            String countryCode = findCursor.getString(countryCodeIndex);
                            String comment = findCursor.getString(commentIndex);
                            int typeOfList = findCursor.getInt(typeOfListIndex);
                            boolean isHide = findCursor.getInt(hideIndex) != 0;
                            boolean isNotDanger = findCursor.getInt(notDangerIndex) != 0;
                            boolean isSpam = findCursor.getInt(spamIndex) != 0;
                            boolean isUndefined = findCursor.getInt(undefinedIndex) != 0;
                            found.add(new PhoneNumber(id, isDefault, countryCode, null, comment, typeOfList, isHide,
                                    isNotDanger, isSpam, isUndefined));
                        }
                    } finally {
                        findCursor.close();
                        findQuery.release();
                    }
                    // When several stored rows share the number, only the first is compared and
                    // updated.
                    if (found.size() == 0) {
                        TelephoneNumberEntity item = new TelephoneNumberEntity(data);
                        database.getTelephoneNumberDao().insert(item);
                    } else {
                        final PhoneNumber existing = found.get(0);
                        // Example: a stored row with is_spam 0 against server data with spam true
                        // differs, so the row is rebuilt from the server data under the existing
                        // id and written in a transaction. When all five fields are equal, nothing
                        // is written.
                        if (data.getNotDanger() != existing.isNotDanger ||
                                data.getSpam() != existing.isSpam ||
                                data.getUndefined() != existing.isUndefined ||
                                !data.getCountryCode().equals(existing.countryCode) ||
                                !data.getComment().equals(existing.getDisplayComment())) {

                            TelephoneNumberEntity item = new TelephoneNumberEntity(data, existing.id);
                            TelephoneNumberDaoImpl updateDao = (TelephoneNumberDaoImpl) database.getTelephoneNumberDao();
                            updateDao.roomDb.beginTransaction();
                            try {
                                // autoCount holds only the rows changed by the latest update, for
                                // the log line, and each update overwrites it.
                                autoCount = updateDao.updateAdapter.handle(item);
                                updateDao.roomDb.setTransactionSuccessful();
                            } finally {
                                updateDao.roomDb.endTransaction();
                            }
                            Logger.logDebug(" -> " + autoCount);
                        }
                    }
                }
            }

            // Short entries are merged in every mode. A number that already has a hidden
            // blackwhitelist row is skipped. Any other is inserted, including a number whose
            // existing row is not hidden.
            for (RetrofitDataDbShort dataShort : results.get(0).getDataDbShort()) {
                BlackWhiteListDaoImpl bwDao = (BlackWhiteListDaoImpl) database.getBlackWhiteListDao();
                String shortNumber = dataShort.getNumber();
                RoomSQLiteQuery bwQuery = RoomSQLiteQuery.acquire("SELECT * FROM blackwhitelist WHERE number = (?) AND hide = 1", 1);
                if (shortNumber == null) {
                    bwQuery.bindNull(1);
                } else {
                    bwQuery.bindString(1, shortNumber);
                }
                Cursor bwCursor = bwDao.database.query(bwQuery);
                BlackWhiteItem existingItem;
                try {
                    int idIndex = bwCursor.getColumnIndexOrThrow("id");
                    int typeOfListIndex = bwCursor.getColumnIndexOrThrow("typeOfList");
                    int numberIndex = bwCursor.getColumnIndexOrThrow("number");
                    int commentIndex = bwCursor.getColumnIndexOrThrow("comment");
                    int hideIndex = bwCursor.getColumnIndexOrThrow("hide");
                    int lineNumberIndex = bwCursor.getColumnIndexOrThrow("lineNumber");
                    // Only the first matching row is read, and whether it exists alone decides the
                    // skip.
                    if (bwCursor.moveToFirst()) {
                        int id = bwCursor.getInt(idIndex);
                        int typeOfList = bwCursor.getInt(typeOfListIndex);
                        String itemNumber = bwCursor.getString(numberIndex);
                        String comment = bwCursor.getString(commentIndex);
                        boolean hide = bwCursor.getInt(hideIndex) != 0;
                        existingItem = new BlackWhiteItem(id, typeOfList, itemNumber, comment, hide);
                        existingItem.lineNumber = bwCursor.getInt(lineNumberIndex);
                    } else {
                        existingItem = null;
                    }
                } finally {
                    bwCursor.close();
                    bwQuery.release();
                }
                if (existingItem != null) continue;
                BlackWhiteItem newItem = new BlackWhiteItem(dataShort);
                database.getBlackWhiteListDao().insert(newItem);
            }
            // Success replaces the bundle: result true, an empty message, and the current
            // TelephoneNumber row count under "suzew".
            resBundle = BundleUtils.createResultBundle("result", true, "message", "");
            int numberCount = database.getTelephoneNumberDao().getCount();
            resBundle.putInt("suzew", numberCount);

        }
        Logger.logDebug("doWork --> " + jobMode);
        // On success, mode 2 stamps date_of_last_update. Any other mode, including 3 and -1,
        // stamps date_of_last_restruct, which the automatic check at the top reads on the next
        // run.
        if (resBundle.getBoolean("result")) {
            long updateTime = new Date().getTime();
            if (jobMode ==2) PrefsStore.putPreference("date_of_last_update", updateTime);
            else {
                PrefsStore.putPreference("date_of_last_restruct", updateTime);
            }
            return sendResult();
        }
        // Every failure path ends here with the error text left in the bundle.
        return sendResult(resBundle);
    }

    /**
     * Reports failure with the bundle's error text as the output data's message.
     */
    private Result sendResult(Bundle resultBundle) {
        // The failure output holds a single "message" key, taken from the bundle's textError.
        Map<String, Object> results = new HashMap<>();
        results.put("message", resultBundle.getString("textError"));
        final Data output = new Data(results);
        Data.toByteArrayInternal(output);
        return Result.failure(output);
    }

    private Result sendResult() {
        // Success returns with empty output data.
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Logger.logDebug("Load data onStopped");
    }
}
