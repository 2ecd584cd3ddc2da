package ua.com.ixvito.kubik.it.zlodiynet.workmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dao.EncryptedNumberSearchTest;
import app.dao.TelephoneNumberDao;
import app.util.PrefsStore;
import model.PhoneNumber;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

/** The number database and message downloads, run by WorkManager against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadDataWorkTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Before
    public void newProcess() {
        // Called in this order before every test, so WorkManager is started only after the new
        // process state exists.
        NewProcess.start();
        NewProcess.startWorkManager();
    }

    /** Enqueued with UpdateActivity's input keys. */
    public static WorkInfo.State load(int jobMode, boolean clearDb) throws Exception {
        // An input with no "clear_db" key is also possible, as the 404 test shows by enqueuing
        // with no input data at all.
        Data input = new Data.Builder().putInt("job_mode", jobMode).putBoolean("clear_db", clearDb).build();
        return run(new OneTimeWorkRequest.Builder(LoadDataWork.class).setInputData(input).build());
    }

    /**
     * Enqueues the request and returns its state once the main looper has drained. The tests
     * expect SUCCEEDED or FAILED here, so the work has to finish during idle(); a state read too
     * early would be ENQUEUED or RUNNING.
     */
    public static WorkInfo.State run(OneTimeWorkRequest request) throws Exception {
        WorkManager workManager = WorkManager.getInstance(App.getInstance());
        workManager.enqueue(request);
        // the worker starts from the main thread
        shadowOf(getMainLooper()).idle();
        // get() blocks on the WorkInfo future. Only the state is returned, so a test that needs
        // the output data fetches the WorkInfo again.
        return workManager.getWorkInfoById(request.getId()).get().getState();
    }

    /**
     * Returns the first column of the first row as a string, or null when there are no rows. For
     * example, the lineNumber query below gives "2" rather than an int.
     */
    public static String query(String sql, Object... args) {
        Cursor c = App.database.query(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // The cursor is closed in finally, so it is released even if moveToFirst or getString
            // throws.
            c.close();
        }
    }

    /**
     * Writes straight to the writable database, bypassing the DAOs, to set up a table state the
     * server did not send.
     */
    public static void execSql(String sql, Object... args) {
        App.database.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    @Test
    public void mode2StoresTheServersNumbersTheKeyAndTheShortList() throws Exception {
        // Mode 2 without clearing fills both tables from the server and stores its key.
        assertEquals(WorkInfo.State.SUCCEEDED, load(2, false));
        TelephoneNumberDao dao = App.database.getTelephoneNumberDao();
        assertEquals(4, dao.getCount());
        assertEquals("fb5piT6195h7AoUUhcc11x7DwuNY1LWsyfBM5cSUEjo=", PrefsStore.getStringPref("__key__"));
        // the cipher was rebuilt from the new key, so MainService's lookup finds the number
        List<PhoneNumber> found = dao.searchHashNumberAsList(EncryptedNumberSearchTest.hashAsMainService("+380501112233"));
        assertEquals("+380501112233", found.get(0).getNumber());
        assertTrue(found.get(0).isSpam);

        // The short list lives in BlackWhiteList, separate from the four TelephoneNumber rows.
        List<PhoneNumber> shortList = App.database.getBlackWhiteListDao().getAllAsList();
        assertEquals(2, shortList.size());
        assertEquals("+7900", shortList.get(0).getNumber());
        assertTrue(shortList.get(0).isAdaptive);
        assertEquals("2", query("SELECT lineNumber FROM BlackWhiteList WHERE number = ?", "+88213"));
    }

    @Test
    public void mode3RewritesAChangedRowUnderItsIdAndAddsAMissingOne() throws Exception {
        load(2, false);
        // Joining id, comment and is_spam into one string lets a single equality check show that
        // both the content and the id are back as served.
        String row = "SELECT id || ' ' || comment || ' ' || is_spam FROM TelephoneNumber WHERE lineNumber = ?";
        String served = query(row, 2);
        // Row 2 is made stale and row 4 is removed, so mode 3 has one changed row and one missing
        // row to handle.
        execSql("UPDATE TelephoneNumber SET comment = ?, is_spam = ? WHERE lineNumber = ?", "Старое", 0, 2);
        execSql("DELETE FROM TelephoneNumber WHERE lineNumber = ?", 4);

        assertEquals(WorkInfo.State.SUCCEEDED, load(3, false));
        // Equal to the snapshot taken before the edit, so the row was rewritten in place under its
        // old id, not deleted and reinserted.
        assertEquals(served, query(row, 2));
        assertNotNull(query("SELECT id FROM TelephoneNumber WHERE lineNumber = ?", 4));
        // The count is 4 again, so mode 3 added only the missing row and made no duplicates.
        assertEquals(4, App.database.getTelephoneNumberDao().getCount());
    }

    @Test
    public void aFailedRequestKeepsTheRowsAndReportsFailure() throws Exception {
        load(2, false);
        standIn.server.stop();

        // clear_db is true, yet after the failure all four rows are still there, so the failed
        // request did not clear the table.
        assertEquals(WorkInfo.State.FAILED, load(2, true));
        assertEquals(4, App.database.getTelephoneNumberDao().getCount());
    }

    @Test
    public void aLoadTheServerRefusesGivesTheReasonAsItsOutputMessage() throws Exception {
        // the endpoint under an unknown path: the stand-in answers 404
        System.setProperty("server.url", "http://127.0.0.1:" + standIn.server.getPort() + "/none/");
        // The shared client is dropped after the URL property is set, so the next request cannot
        // reuse a client made before the change.
        StandInServerRule.dropSharedClient();
        // No input data is given, so the worker runs with whatever defaults it uses for a missing
        // mode.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadDataWork.class).build();
        assertEquals(WorkInfo.State.FAILED, run(request));
        WorkInfo info = WorkManager.getInstance(App.getInstance()).getWorkInfoById(request.getId()).get();
        // The failure reason comes back in the output data under "message".
        assertEquals("Data is not load successful", info.getOutputData().getString("message"));
    }

    @Test
    public void theMessageLoadNotifiesOfTheLastMessageNotStoredBefore() throws Exception {
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(LoadDataWorkMsg.class)
                .setInputData(new Data.Builder().putInt("key_load_msg_mode", -1).build());
        NotificationManager nm = App.getInstance().getSystemService(NotificationManager.class);
        assertEquals(WorkInfo.State.SUCCEEDED, run(request.build()));
        // Notification id 1 holds the newest message. Its text is the title and the body joined by
        // a newline.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(R.drawable.ic_new_message_24, n.getSmallIcon().getResId());
        assertEquals("Новое сообщение\nКак блокировать звонки", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Clearing the shadow's notifications means the size of 0 below counts only what the
        // second run posts. The second run posts nothing because that message was stored by the
        // first run.
        nm.cancelAll();
        assertEquals(WorkInfo.State.SUCCEEDED, run(request.build()));
        assertEquals(0, shadowOf(nm).size());
    }
}
