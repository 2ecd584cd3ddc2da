/*
 * Exercises UpdateActivity, which shows the phone's and the server's number counts and starts
 * loads through WorkManager. Setup resets the process and installs a WorkManager that runs its
 * tasks on the calling thread. open builds the screen and waits until CallInfoTest::answered
 * holds. press clicks a button, expects a progress dialog that appears and later closes, and then
 * waits on the same condition again. Tests change the local table directly through
 * LoadDataWorkTest to see what the next run restores or clears.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.PrefsStore;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWorkTest;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    UpdateActivity activity;

    @Before
    public void newProcess() {
        NewProcess.start();
        NewProcess.startWorkManager();
    }

    void open() throws InterruptedException {
        // setup() carries the activity to resumed, which starts filling the count views; open
        // waits before any assert reads them.
        activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        NewProcess.waitFor(CallInfoTest::answered);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** A button press; the load starts after its one-second delay (WorkManager counts it in real time). */
    void press(TextView button) throws InterruptedException {
        // The dialog is fetched right after the click because it must be showing at once, before
        // any waiting.
        button.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // waitFor returns after about five seconds even if the dialog still shows, so the
        // assertFalse below turns a stuck load into a failure.
        NewProcess.waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        NewProcess.waitFor(CallInfoTest::answered);
    }

    @Test
    public void theLocalAndTheServersCounts() throws Exception {
        open();
        // A fresh process starts with an empty phone table, while the server reports four numbers.
        assertEquals("Номеров в базе телефона: 0", text(activity.mTvInfoPhoneDb));
        assertEquals("Номеров в базе сервера: 4", text(activity.mTvInfoServerDb));
    }

    @Test
    public void updateAndActualiseLoadFromTheServerAndRefreshTheCount() throws Exception {
        open();
        press(activity.mBtnUpdateDb);
        assertEquals("Номеров в базе телефона: 4", text(activity.mTvInfoPhoneDb));
        // The stored update time is nonzero only after the run, which shows that the worker
        // recorded it.
        assertNotEquals(0, PrefsStore.getLongPref("date_of_last_update"));

        // Deleting one row leaves three, so seeing 4 again shows that the actualisation fetched
        // the missing number back.
        LoadDataWorkTest.execSql("DELETE FROM TelephoneNumber WHERE lineNumber = ?", 4);
        press(activity.mBtnActualisationDb);
        assertEquals("Номеров в базе телефона: 4", text(activity.mTvInfoPhoneDb));
        assertNotEquals(0, PrefsStore.getLongPref("date_of_last_restruct"));
    }

    @Test
    public void theClearSwitchAsksAndTheNextRunClearsTheTable() throws Exception {
        LoadDataWorkTest.load(2, false);
        // No server row has the number gone, so its absence after the run shows that the table was
        // cleared and not merged into.
        LoadDataWorkTest.execSql("UPDATE TelephoneNumber SET number = ? WHERE lineNumber = ?", "gone", 4);
        open();
        activity.mSwitchReload.performClick();
        // The click posts the alert; idling the main looper lets the dialog show before its
        // message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.alert_clear_db),
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));

        press(activity.mBtnUpdateDb);
        assertEquals("0", LoadDataWorkTest.query("SELECT COUNT(*) FROM TelephoneNumber WHERE number = ?", "gone"));
        assertEquals("Номеров в базе телефона: 4", text(activity.mTvInfoPhoneDb));
        // The switch is unticked after the clearing run, so the next press does not clear again.
        assertFalse(activity.mSwitchReload.isChecked());
    }

    @Test
    public void aSecondPressWhileALoadIsQueuedWarns() throws Exception {
        open();
        // The two clicks come with no wait between them. The first load is still queued behind its
        // one-second delay when the second click arrives, so the screen warns with a toast instead
        // of queuing another load.
        activity.mBtnUpdateDb.performClick();
        activity.mBtnActualisationDb.performClick();
        assertEquals(activity.getString(R.string.info_warning_load_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerGivesNoData() throws Exception {
        // The server is stopped before the screen opens, so the count request gets no answer and
        // the server line shows the no-data text.
        standIn.server.stop();
        open();
        assertEquals("Номеров в базе сервера: (нет данных)", text(activity.mTvInfoServerDb));
    }

    @Test
    public void theLastStepStaysOnScreenForTwoSecondsWhileTheScreenRuns() throws Exception {
        open();
        activity.mBtnUpdateDb.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView message = progress.findViewById(android.R.id.message);
        // The worker's last step text is awaited while the dialog is still up.
        NewProcess.waitFor(() -> text(message).equals("Завершение работы"));
        assertTrue(progress.isShowing());
        // idleFor advances the main looper's clock by two seconds without sleeping; the dialog
        // closes only once that delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isShowing());
    }
}
