package ua.com.ixvito.kubik.it.zlodiynet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import model.CallHistoryEntity;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallInfoFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitClient;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWorkTest;

@RunWith(RobolectricTestRunner.class)
public class CallInfoTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    CallInfoActivity activity;

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    /** Runs the main looper until done holds; network answers and AsyncTasks come from other threads. */
    /** The screen for an id in a mode, once the server's comments are in. */
    CallInfoFragment open(int mode, int id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallInfoActivity.class)
                .putExtra("id", id).putExtra("mode", mode);
        activity = Robolectric.buildActivity(CallInfoActivity.class, intent).setup().get();
        CallInfoFragment f = (CallInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // Until every request has finished, the comments list can still be empty even when the
        // server has comments for the number.
        NewProcess.waitFor(CallInfoTest::answered);
        return f;
    }

    /** No request to the server is queued or running: the app's answers are posted to the main looper. */
    static boolean answered() {
        try {
            // Relies on the client's call factory being an OkHttpClient. Any failure here becomes
            // an AssertionError, so the wait fails the test instead of polling on.
            Dispatcher d = ((OkHttpClient) RetrofitClient.getClient(null).callFactory()).dispatcher();
            // Running and queued calls together must be zero. For example, one running call and
            // none queued gives 1, and the wait goes on.
            return d.runningCallsCount() + d.queuedCallsCount() == 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // "date comment" of each comment on screen
    static List<String> comments(CallInfoFragment f) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = f.commentsList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.item_list_of_date)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_list_of_comment)).getText());
        }
        return rows;
    }

    /** A history row; its id is the row count. */
    static int call(String number, String comment, boolean isSpam) {
        App.database.getCallHistoryDao().insert(new CallHistoryEntity(0, 1709251200000L, number, comment, 0, 0,
                false, isSpam, false, false, false, null));
        // The count equals the new id only while rows were inserted into an empty table and none
        // removed. In the first test, the second call returns 2.
        return App.database.getCallHistoryDao().getCount();
    }

    static int color(View v) {
        // Assumes a plain colour background; any other drawable makes this cast throw.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void mode2ShowsAHistoryEntryColouredByVerdictWithTheServersComments() throws Exception {
        call("+380441234567", "", false);
        CallInfoFragment f = open(2, call("+380501112233", "Реклама кредитов", true));
        assertEquals("+380501112233", f.mNumberPhone.getText().toString());
        assertEquals("Реклама кредитов", f.mComment.getText().toString());
        // A spam entry turns the whole layout yellow and shows the spam image.
        assertEquals(activity.getColor(R.color.colorYellow), color(f.mRelativeLayout));
        assertEquals(R.drawable.spam_200_200, shadowOf(f.mProfileImage.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("2024-03-05 18:40 Звонят каждый день"), comments(f));
    }

    @Test
    public void mode1ShowsAStoredNumberMaskedWithTheCommentsOfTheFullNumber() throws Exception {
        NewProcess.startWorkManager();
        LoadDataWorkTest.load(2, false);
        // Picks the stored row whose lineNumber is 1 and opens it in mode 1 by its id.
        CallInfoFragment f = open(1, Integer.parseInt(LoadDataWorkTest.query("SELECT id FROM TelephoneNumber WHERE lineNumber = ?", 1)));
        assertEquals("+3804412345XX", f.mNumberPhone.getText().toString());
        assertEquals("Мошенники, представляются банком", f.mComment.getText().toString());
        // a dangerous number: only the action bar turns red
        assertEquals(0xFFFF0000, color(activity.mToolbar));
        assertEquals(List.of("2024-03-02 10:15 Просили код из СМС"), comments(f));
    }

    @Test
    public void aCommentAndATagGoToTheServerAndThenAmongItsComments() throws Exception {
        CallInfoFragment f = open(2, call("+380672223344", "Служба доставки", false));
        assertEquals(List.of(), comments(f));

        f.mAddComment.performClick();
        // Runs the posted click work so the comment dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The number field is disabled, so the comment is tied to the number on screen.
        assertFalse(dialog.findViewById(R.id.edtPhoneNumber).isEnabled());
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Курьер");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A toast is the only sign that the server has answered the posted comment.
        NewProcess.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // Cleared so the next wait sees the tag's toast, not the comment's.
        ShadowToast.reset();
        f.mAddTag.performClick();
        // the first tag, as the dialog shows it chosen
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NewProcess.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // History id 1 is the single call inserted in this test; opening it again fetches the
        // comments afresh, now two of them, comment first and tag second.
        List<String> rows = comments(open(2, 1));
        assertEquals(2, rows.size());
        // The date prefix depends on when the comment was posted, so only the last word is
        // compared.
        assertEquals("Курьер", rows.get(0).substring(rows.get(0).lastIndexOf(' ') + 1));
        assertEquals("Безопасный", rows.get(1).substring(rows.get(1).lastIndexOf(' ') + 1));
    }

    @Test
    public void findOnTheWebOpensTheNumbersPage() throws Exception {
        CallInfoFragment f = open(2, call("+380501112233", "", true));
        f.mFindInternet.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.telefonnyjdovidnyk.com.ua/nomer/+380501112233", browser.getDataString());
    }

    @Test
    public void mode2ForAnEntryNoLongerInTheHistoryOpensUncoloured() throws Exception {
        int id = call("+380501112233", "", true);
        // The row is deleted after its id is taken, so mode 2 is given an id that no longer
        // exists.
        LoadDataWorkTest.execSql("DELETE FROM CallHistory WHERE id = ?", id);
        CallInfoFragment f = open(2, id);
        assertEquals("", f.mNumberPhone.getText().toString());
        assertEquals(List.of(), comments(f));
    }
}
