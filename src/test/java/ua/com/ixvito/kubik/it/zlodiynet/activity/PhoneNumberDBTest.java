/*
 * Drives PhoneNumberDBActivity under Robolectric and checks the list its PhoneNumberDBFragment
 * shows, with the server that StandInServerRule runs. Each test first resets the process-wide
 * statics through NewProcess.start. open then either loads the server's rows through
 * LoadDataWorkTest.load with WorkManager running, or leaves the table empty. It builds the
 * activity and waits until the fragment's progress bar is gone. rows flattens the visible
 * RecyclerView children into strings, so a test asserts on the number, comment and verdict icon of
 * every row at once.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.PhoneNumberFilter;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.PhoneNumberDBFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWorkTest;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberDBTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    /**
     * Set by open, so open must run before a test reads the action bar, toasts or started intents
     * through it.
     */
    PhoneNumberDBActivity activity;

    @Before
    public void newProcess() {
        // Runs before any activity is built, so the fragment sees a fresh database and fresh App
        // statics, not the previous test's.
        NewProcess.start();
    }

    /** The screen after the server's database was loaded (with its key) or not. */
    PhoneNumberDBFragment open(boolean loaded) throws Exception {
        // startWorkManager must come before load so that the worker runs against this test's App;
        // open(false) skips both and leaves the table empty.
        if (loaded) {
            NewProcess.startWorkManager();
            LoadDataWorkTest.load(2, false);
        }
        // setup() carries the activity through create, start and resume, so the fragment exists
        // and has begun loading when findFragmentById runs.
        activity = Robolectric.buildActivity(PhoneNumberDBActivity.class).setup().get();
        PhoneNumberDBFragment f = (PhoneNumberDBFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // Loading runs off the main thread, and the hidden progress bar is the fragment's sign
        // that the list, or the empty result, is in place. waitFor gives up after about five
        // seconds, and the asserts that follow then fail instead of hanging.
        NewProcess.waitFor(() -> f.mProgressBar.getVisibility() == View.GONE);
        return f;
    }

    // "number comment icon" of each row on screen
    static List<String> rows(PhoneNumberDBFragment f) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = f.mRecyclerView;
        // Only attached children are read, which are the rows RecyclerView has laid out; all four
        // stored rows fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The drawable is named through the resource id Robolectric records for it, which
            // gives names such as user_18_18_orange.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.ivBlockCall)).getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.item_list_phone_number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_list_of_comment)).getText() + " "
                    + row.getResources().getResourceEntryName(icon));
        }
        return rows;
    }

    @Test
    public void theStoredNumbersShowDecryptedAndMaskedWithVerdictIcons() throws Exception {
        PhoneNumberDBFragment f = open(true);
        assertEquals(activity.getString(R.string.main_menu_db_title), activity.getSupportActionBar().getTitle());
        // The order and the XX in place of each number's last two digits both come from the
        // screen, not from the test.
        assertEquals(List.of(
                "+3809333344XX Неизвестно user_18_18_orange",
                "+3806722233XX Служба доставки user_18_18_green",
                "+3805011122XX Реклама кредитов user_18_18_yellow",
                "+3804412345XX Мошенники, представляются банком user_18_18"), rows(f));
    }

    @Test
    public void withoutAKeyItAsksToUpdateTheDatabase() throws Exception {
        PhoneNumberDBFragment f = open(false);
        // With no key the only feedback is the info_update toast, and the list stays empty.
        assertEquals(activity.getString(R.string.info_update), ShadowToast.getTextOfLatestToast());
        assertEquals(0, f.mRecyclerView.getChildCount());
    }

    @Test
    public void theSearchKeepsTheMatchingNumbers() throws Exception {
        PhoneNumberDBFragment f = open(true);
        // Passing false means the query is typed but not submitted, so the list must filter as the
        // text changes; 38050 matches only one of the four stored numbers.
        f.mSearchView.setQuery("38050", false);
        NewProcess.waitFor(() -> f.mRecyclerView.getChildCount() == 1);
        assertEquals(List.of("+3805011122XX Реклама кредитов user_18_18_yellow"), rows(f));
    }

    @Test
    public void theSearchChangesTheRowsOnlyWhenItsResultIsPublished() throws Exception {
        PhoneNumberDBFragment f = open(true);
        // on a phone performFiltering runs on the filter's own thread, publishResults on the main thread
        PhoneNumberFilter filter = new PhoneNumberFilter(f.phoneNumberAdapter);
        // performFiltering alone must not touch the adapter: the count stays at all four rows
        // until publishResults runs.
        var results = filter.performFiltering("38050");
        assertEquals(4, f.phoneNumberAdapter.getItemCount());
        filter.publishResults("38050", results);
        // The adapter change reaches the RecyclerView's children only after the main looper runs
        // the layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("+3805011122XX Реклама кредитов user_18_18_yellow"), rows(f));
    }

    @Test
    public void theInfoIconOpensCallInfoForTheNumber() throws Exception {
        PhoneNumberDBFragment f = open(true);
        // Child 1 is the second row on screen, +3806722233XX in the order the first test checks.
        f.mRecyclerView.getChildAt(1).findViewById(R.id.ivInfo).performClick();
        Intent callInfo = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallInfoActivity.class.getName(), callInfo.getComponent().getClassName());
        assertEquals(1, callInfo.getIntExtra("mode", 0));
        // The id extra is compared as text with the database id of the row whose lineNumber is 3.
        // A missing extra would read as the default 0 and fail the comparison.
        assertEquals(LoadDataWorkTest.query("SELECT id FROM TelephoneNumber WHERE lineNumber = ?", 3),
                String.valueOf(callInfo.getIntExtra("id", 0)));
    }
}
