/*
 * Robolectric tests of the black and white list screen. Each test seeds rows through the DAO and
 * opens BlackWhiteListActivity with a mode extra; mode 0 shows list 0 under the black list title
 * and mode 1 shows list 1 under the white one. Each test then compares two things: what the
 * fragment's RecyclerView shows (rows) and what the BlackWhiteList table holds (stored).
 * fillDialog and press drive the add and edit dialog, and swipe fakes a finger drag across a row.
 * Because the search filter works off the main thread, search tests poll with NewProcess.waitFor
 * rather than a fixed idle.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.entity.BlackWhiteItem;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.BlackWhiteListFilter;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

@RunWith(RobolectricTestRunner.class)
public class BlackWhiteListTest {

    /**
     * Set by every call to open, so after a second open it refers to the newer activity; tests
     * read strings and the action bar title through it.
     */
    BlackWhiteListActivity activity;

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    static void idle() {
        // Robolectric's main looper is paused, so posted work runs only here. Half a second of
        // looper time is enough for a shown dialog, an adapter update or a new layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void add(int typeOfList, String number, String comment, boolean hide) {
        App.database.getBlackWhiteListDao().insert(new BlackWhiteItem(typeOfList, number, comment, hide));
    }

    BlackWhiteListFragment open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackWhiteListActivity.class).putExtra("mode", mode);
        activity = Robolectric.buildActivity(BlackWhiteListActivity.class, intent).setup().get();
        idle();
        // Looked up only after idle, once setup and the posted fragment work have placed the
        // fragment in the container.
        return (BlackWhiteListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    // "number comment" of each row on screen
    static List<String> rows(BlackWhiteListFragment fragment) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = fragment.mRecyclerView;
        // Only laid-out children are read, so a row scrolled off screen would be missing. The
        // short lists used here all fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.item_list_phone_number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_list_of_comment)).getText());
        }
        return rows;
    }

    // "id typeOfList number comment" of each row in the table
    static List<String> stored() {
        List<String> rows = new ArrayList<>();
        // Ordering by id gives insertion order. In a fresh table the first row is id 1, which the
        // expected strings rely on.
        try (Cursor c = App.database.query("SELECT id, typeOfList, number, comment FROM BlackWhiteList ORDER BY id", null)) {
            while (c.moveToNext())
                rows.add(c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2) + " " + c.getString(3));
        }
        return rows;
    }

    static AlertDialog fillDialog(String number, String comment) {
        // Idles first, so the dialog posted by the preceding click exists before the latest one is
        // taken.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null number leaves the phone field as the dialog filled it, which is how the edit test
        // checks the prefilled number.
        if (number != null)
            ((EditText) dialog.findViewById(R.id.edtPhoneNumber)).setText(number);
        ((EditText) dialog.findViewById(R.id.edtComment)).setText(comment);
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void eachListShowsOnlyItsRowsWithABannerAndNoNetwork() {
        add(0, "0671112233", "чёрный", false);
        add(1, "0502223344", "белый", false);
        // Same list as the first row but with the hide flag set, so the black screen below must
        // list only the first row.
        add(0, "0443334455", "адаптивный", true);
        final List<URI> asked = new ArrayList<>();
        ProxySelector previous = ProxySelector.getDefault();
        // Every URI the JVM's networking asks a proxy for is recorded here, with a direct
        // connection returned. Any connection attempt, for ads or anything else, would therefore
        // leave an entry.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            BlackWhiteListFragment black = open(0);
            assertEquals(List.of("0671112233 чёрный"), rows(black));
            assertEquals(activity.getString(R.string.main_menu_template_db_black_list_title),
                    activity.getSupportActionBar().getTitle());
            assertEquals(View.VISIBLE, black.mAdView.getVisibility());
            // The banner is visible but holds no children, meaning no ad was loaded into it.
            assertEquals(0, black.mAdView.getChildCount());

            BlackWhiteListFragment white = open(1);
            assertEquals(List.of("0502223344 белый"), rows(white));
            assertEquals(activity.getString(R.string.main_menu_template_db_white_list_title),
                    activity.getSupportActionBar().getTitle());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests with the
            // recording selector.
            ProxySelector.setDefault(previous);
        }
        assertEquals(List.of(), asked);
    }

    @Test
    public void theAddButtonAddsANumberWithItsCommentToTheListShown() {
        BlackWhiteListFragment white = open(1);
        white.fb_add.performClick();
        // Cancelling must not write anything; the table is checked as still empty.
        press(fillDialog("0509998877", "сосед"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(), stored());

        white.fb_add.performClick();
        press(fillDialog("0509998877", "сосед"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("0509998877 сосед"), rows(white));
        // Row "1 1 …" is id 1 in list 1, because the screen was opened in mode 1.
        assertEquals(List.of("1 1 0509998877 сосед"), stored());
    }

    @Test
    public void tappingARowEditsIt() {
        add(0, "0671112233", "старый", false);
        add(0, "0502223344", "другой", false);
        BlackWhiteListFragment black = open(0);
        // Child 0 is the first inserted row, 0671112233.
        black.mRecyclerView.getChildAt(0).performClick();
        AlertDialog dialog = fillDialog(null, "новый");
        assertEquals("0671112233", ((EditText) dialog.findViewById(R.id.edtPhoneNumber)).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // An edit keeps the row's id and its position; only the comment changes.
        assertEquals(List.of("0671112233 новый", "0502223344 другой"), rows(black));
        assertEquals(List.of("1 0 0671112233 новый", "2 0 0502223344 другой"), stored());
    }

    @Test
    public void swipingARowDeletesItFromTheListAndTheDatabase() {
        add(1, "0671112233", "первый", false);
        add(1, "0502223344", "второй", false);
        BlackWhiteListFragment white = open(1);
        // Row 1 is the second row, 0502223344, which must disappear both from the screen and from
        // the table.
        swipe(white.mRecyclerView, 1);
        assertEquals(List.of("0671112233 первый"), rows(white));
        assertEquals(List.of("1 1 0671112233 первый"), stored());
    }

    static void swipe(RecyclerView list, int row) {
        // The drag runs along the vertical middle of the row, at top plus half its height.
        float y = list.getChildAt(row).getTop() + list.getChildAt(row).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts 5 px from the left, then ten moves each step a tenth of the list width,
        // 10 ms apart, and it ends a full width to the right. For a 480 px wide list the moves
        // fall at x = 53, 101, … up to 485.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() / 10f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 5 + list.getWidth(), y, 0));
        idle();
    }

    @Test
    public void aRowSwipedDuringASearchStaysGoneWhenTheSearchIsCleared() throws InterruptedException {
        add(0, "0800500500", "", false);
        add(0, "0671112233", "", false);
        BlackWhiteListFragment black = open(0);
        black.mSearchView.setQuery("0800", false);
        // Waits until the filter has left only 0800500500, which the swipe below then removes.
        NewProcess.waitFor(() -> rows(black).size() == 1);
        swipe(black.mRecyclerView, 0);
        black.mSearchView.setQuery("", false);
        // After the query is cleared, only the other number must come back, so the deletion
        // reached the full list and not just the filtered copy.
        NewProcess.waitFor(() -> !rows(black).isEmpty());
        assertEquals(List.of("0671112233 "), rows(black));
    }

    @Test
    public void theSearchKeepsOnlyMatchingNumbers() throws InterruptedException {
        // The comment holds 067 too, but only numbers are matched: 0502223344 with comment 067 is
        // dropped, while 0930670000 matches in its middle.
        add(0, "0671112233", "067 в комментарии не ищется", false);
        add(0, "0502223344", "067", false);
        add(0, "0930670000", "", false);
        BlackWhiteListFragment black = open(0);
        black.mSearchView.setQuery("067", false);
        // the filter runs on its own thread
        NewProcess.waitFor(() -> rows(black).size() != 3);
        assertEquals(List.of("0671112233 067 в комментарии не ищется", "0930670000 "), rows(black));
    }

    @Test
    public void theSearchChangesTheRowsOnlyWhenItsResultIsPublished() {
        add(0, "0671112233", "", false);
        add(0, "0502223344", "", false);
        BlackWhiteListFragment black = open(0);
        // on a phone performFiltering runs on the filter's own thread, publishResults on the main thread
        BlackWhiteListFilter filter = new BlackWhiteListFilter(black.adapter);
        var results = filter.performFiltering("067");
        // Filtering alone leaves the adapter's two items in place. Only publishResults changes
        // what is shown.
        assertEquals(2, black.adapter.getItemCount());
        filter.publishResults("067", results);
        // Lets the RecyclerView lay out the published result before its children are read.
        idle();
        assertEquals(List.of("0671112233 "), rows(black));
    }
}
