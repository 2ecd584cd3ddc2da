/*
 * Drives the main screen through what a user does on it: searching and grouping the call history,
 * swiping and tapping rows and notices, tagging and adding numbers on the server, and moving
 * through the drawer, the bottom tabs and the protection shield. Each test seeds calls with
 * MainScreenTest.call, opens the app with MainScreenTest.launch and reads the list back with
 * MainScreenTest.rows. The helpers here act on rows by adapter position and then idle the main
 * looper, so each result is on screen before the next assertion. Server-bound actions are checked
 * by querying the rule's server once a toast has appeared.
 */
package ua.com.ixvito.kubik.it.zlodiynet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ua.com.ixvito.kubik.it.zlodiynet.MainScreenTest.call;
import static ua.com.ixvito.kubik.it.zlodiynet.MainScreenTest.launch;
import static ua.com.ixvito.kubik.it.zlodiynet.MainScreenTest.noticesSeen;
import static ua.com.ixvito.kubik.it.zlodiynet.MainScreenTest.rows;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.util.PrefsStore;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.activity.BlackWhiteListActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.CallInfoActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.CallInfoTest;
import ua.com.ixvito.kubik.it.zlodiynet.activity.MsgHistoryActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.PhoneNumberDBActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.UpdateActivity;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.HistoryFilter;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.other.CreditsActivity;
import ua.com.ixvito.kubik.it.zlodiynet.preference.PrefActivity;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitCommentsByNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataNumber;
import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

/** What the user does on the main screen the launcher opens (MainScreenTest checks what it shows first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenJobsTest {

    /**
     * Base time for seeded calls; later calls add a few milliseconds, so their newest-first order
     * is fixed.
     */
    static final long T = 1_600_000_000_000L;

    /**
     * A fresh server for each test, with the server.url setting pointing at it while the test
     * runs.
     */
    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    /**
     * The main screen under test; each test assigns it from launch() before any helper uses it.
     */
    MainActivity a;

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    /**
     * Runs everything queued on the paused main looper, including tasks delayed by up to a second,
     * so filtering, list updates and dialogs have happened before the next check.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * The row is looked up by adapter position and is null when it is not laid out, which the tall
     * screen qualifier prevents.
     */
    View row(int position) {
        return a.callHistoryFragment.list_call_history.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tap on a row's card by adapter position, followed by a settle, so whatever the tap opens
     * or removes has already happened.
     */
    void tap(int position) {
        row(position).findViewById(R.id.item_list_orders_main_cardview).performClick();
        settle();
    }

    // a finger drawn across the row, 80% of the list's width towards its end or start
    void swipe(int position, boolean toEnd) {
        RecyclerView list = a.callHistoryFragment.list_call_history;
        View v = row(position);
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // There are twelve events 20 ms apart: a down at 10% (or 90%) of the width, ten moves
            // of 8% each, and an up where the last move ended, because min(i, 10) holds i = 11 at
            // the same spot. Towards the end, i = 10 gives 0.1 + 0.08 * 10 = 0.9 of the width.
            float x = list.getWidth() * (toEnd ? 0.1f + 0.08f * Math.min(i, 10) : 0.9f - 0.08f * Math.min(i, 10));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t; only the event time advances.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x, y, 0));
        }
        settle();
    }

    /**
     * The query is set without being submitted, so only the live filter runs; the whole list,
     * notices and ad included, is then compared.
     */
    void search(String text, List<String> expected) {
        a.callHistoryFragment.mSearchView.setQuery(text, false);
        settle();
        assertEquals(expected, rows(a));
    }

    void group() {
        // Takes the same path as tapping the toolbar's group item; each call toggles grouping on
        // or off.
        a.mToolbar.getMenu().performIdentifierAction(R.id.main_menu_group_number, 0);
        settle();
    }

    static ApiService api() {
        // The tests use this to read back from the server what the app sent, without going through
        // the screen.
        return (ApiService) RetrofitApiUtils.getAPIServiceCatchError();
    }

    static String opened(Intent intent) {
        // A screen opened without a mode extra reads "mode -1", which the drawer table below
        // relies on.
        return intent.getComponent().getClassName() + " mode " + intent.getIntExtra("mode", -1);
    }

    @Test
    public void searchKeepsCallsWhoseNumberOrCommentHoldsTheTextAndEveryNoticeAndAd() {
        noticesSeen();
        call(T, "0501111111", "Иван", false, false, true, false, false);
        call(T + 1, "0672222222", "СПАМ звонки", false, true, false, false, false);
        call(T + 2, "0933333333", "", false, false, false, true, false);
        a = launch();
        List<String> all = rows(a); // service notice, 093, 067, 050, ad
        assertEquals(5, all.size());

        // Index 2 is the 067 call; the notice at 0 and the ad at 4 stay whatever the text.
        search("067", List.of(all.get(0), all.get(2), all.get(4)));
        // Lower-case "спам" still finds the comment "СПАМ звонки", so the match ignores case.
        search("спам", List.of(all.get(0), all.get(2), all.get(4)));
        // a call with no comment is found by its number
        search("0933", List.of(all.get(0), all.get(1), all.get(4)));
        search("", all);
    }

    @Test
    public void groupingShowsOneRowPerNumberWithItsCallCountAndTheIconFollowsTheCheck() {
        noticesSeen();
        // With protection marked running and the notices seen, no notice row comes first.
        App.getInstance().serviceRunning = true;
        for (int i = 0; i < 3; i++) {
            call(T + i, "0501111111", "Иван", false, false, true, false, false);
        }
        call(T + 5, "0672222222", "Спам", false, true, false, false, false);
        a = launch();
        // Four calls and one ad, with the ad after the third call.
        assertEquals(5, rows(a).size());
        assertEquals(R.drawable.ic_group_number, shadowOf(a.groupMenuItem.getIcon()).getCreatedFromResId());

        group();
        String count = a.getString(R.string.title_number_count);
        // Grouped rows stay newest first by each number's latest call: 067 at T + 5 comes before
        // 050, whose three calls give the count 3, and the ad trails.
        assertEquals(List.of(count + " 1 0672222222 Спам user_18_18_yellow", count + " 3 0501111111 Иван user_18_18_green",
                "ad"), rows(a));
        // While grouped, the item shows ic_group_off; it shows ic_group_number again once grouping
        // is off.
        assertEquals(R.drawable.ic_group_off, shadowOf(a.groupMenuItem.getIcon()).getCreatedFromResId());

        group();
        assertEquals(5, rows(a).size());
        assertEquals(R.drawable.ic_group_number, shadowOf(a.groupMenuItem.getIcon()).getCreatedFromResId());
    }

    @Test
    public void swipingACallToTheEndDeletesItToTheStartCallsItAndANoticeSwipesAway() {
        call(T, "0501111111", "Иван", false, false, true, false, false);
        call(T + 1, "0672222222", "Спам", false, true, false, false, false);
        a = launch();
        List<String> all = rows(a); // four notices, 067, 050

        // the background-settings notice; the notices below it then still act on themselves
        swipe(0, true);
        // With the background-settings notice gone, the first-meeting notice is on top; tapping it
        // opens the page and removes it, which leaves rows 2 to 5.
        tap(0);
        assertEquals(CreditsActivity.class.getName() + " mode 3", opened(shadowOf(a).getNextStartedActivity()));
        assertEquals(all.subList(2, 6), rows(a));
        a.callHistoryFragment.adapter.refresh(); // as on coming back to the screen: swiped away, not acted on
        settle();
        // After the refresh, the swiped background-settings notice, which was never acted on, is
        // back on top. It is swiped once more, so the tap reaches the service notice, which starts
        // MainService and leaves the list.
        swipe(0, true);
        tap(0);
        assertEquals(MainService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(all.subList(3, 6), rows(a));

        // Row 1 is now the 067 call; swiping it to the end deletes it from the database and leaves
        // only the 050 call there.
        swipe(1, true);
        assertEquals(1, App.database.getCallHistoryDao().getCount());
        assertEquals(List.of(all.get(3), all.get(5)), rows(a));
        // Swiping the 050 call to the start places a direct call to its number.
        swipe(1, false);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0501111111", dial.getDataString());
    }

    @Test
    public void aCallSwipedToTheStartIsDrawnBackInItsRow() {
        noticesSeen();
        App.getInstance().serviceRunning = true;
        call(T, "0501111111", "Иван", false, false, true, false, false);
        a = launch();
        List<String> all = rows(a);
        // Swiping to the start dials the number, and the row must not leave the list.
        swipe(0, false);
        assertEquals(Intent.ACTION_CALL, shadowOf(a).getNextStartedActivity().getAction());
        // the list drawn as the screen draws it: the swiped row is back in place
        a.callHistoryFragment.list_call_history.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // The 1×1 bitmap above only gives the draw pass a target; after that pass the row has no
        // sideways offset and every row is still present.
        assertEquals(0f, row(0).getTranslationX(), 0f);
        assertEquals(all, rows(a));
    }

    @Test
    public void groupedASwipeDeletesEveryCallOfTheNumberAndInASearchRowsSwipeAwayForGood() {
        noticesSeen();
        call(T, "0501111111", "Иван", false, false, true, false, false);
        call(T + 1, "0501111111", "Иван", false, false, true, false, false);
        call(T + 2, "0672222222", "Спам", false, true, false, false, false);
        a = launch();
        // Grouping comes first, so the 050 row stands for both of that number's calls.
        group();
        List<String> all = rows(a); // service notice, 067, 050
        // Only the service notice and the grouped 050 row match.
        search("050", List.of(all.get(0), all.get(2)));

        // One swipe of the grouped row deletes both 050 calls, so the 067 call is the only
        // database entry left.
        swipe(1, true);
        assertEquals(1, App.database.getCallHistoryDao().getCount());
        // With the service notice swiped too, the filtered list is empty.
        swipe(0, true);
        assertEquals(List.of(), rows(a));
        // what was swiped away in the search stays away after it
        search("", List.of(all.get(1)));
    }

    @Test
    public void theInfoIconOpensTheEntrysCallInfoAndAnSmsRowShowsItsText() {
        noticesSeen();
        App.getInstance().serviceRunning = true;
        call(T, "0501111111", "Иван", false, false, true, false, false);
        call(T + 1, "0672222222", "Банк", false, false, false, false, true);
        a = launch(); // the SMS (id 2), the call (id 1), an ad

        // Row 1 is the call with id 1; its info icon, not a tap on the row, opens the call-info
        // screen in mode 2 with that id.
        row(1).findViewById(R.id.ivInfo).performClick();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(CallInfoActivity.class.getName() + " mode 2", opened(info));
        assertEquals(1, info.getIntExtra("id", 0));

        // Tapping the SMS row shows its stored text, "текст" from call(), in a dialog.
        tap(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("текст", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void longPressTagsTheNumberOnTheServer() throws Exception {
        call(T, "+380933334455", "Неизвестно", false, false, false, true, false);
        noticesSeen();
        App.getInstance().serviceRunning = true;
        a = launch();

        // A long press opens a single-choice list whose first item starts out checked.
        row(0).findViewById(R.id.item_list_orders_main_cardview).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Picks position 1 and confirms; NewProcess.waitFor then holds until a toast appears, and
        // the test takes that as the request having ended.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NewProcess.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        List<String> comments = new ArrayList<>();
        // The server's own list of comments for the number shows what was sent: exactly one,
        // "Спам", for the choice at position 1.
        for (RetrofitCommentsByNumber c : api().getCommentsByNumber("zlodiy/hs/getCommentsByNumber_version3", "id",
                "+380933334455").execute().body()) {
            comments.add(c.getComment());
        }
        assertEquals(List.of("Спам"), comments);
    }

    @Test
    public void addNumberInTheDrawerSendsItToTheServerAsANewEntry() throws Exception {
        a = launch();
        a.mNavigationView.getMenu().performIdentifierAction(R.id.nav_add_number, 0);
        settle();

        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.edtPhoneNumber);
        // The number field opens prefilled with "+380"; appending nine digits gives
        // "+380631112233", the number looked up below.
        assertEquals("+380", phone.getText().toString());
        phone.append("631112233");
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Коллекторы");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NewProcess.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        RetrofitDataNumber found = api().getDataByNumber("zlodiy/hs/getDataByNumber_version3", "id", "+380631112233")
                .execute().body().get(0);
        // isPresent and the comment confirm that the server holds an entry with the typed text.
        assertTrue(found.isPresent());
        assertEquals("Коллекторы", found.getComment());
    }

    @Test
    public void drawerAndBottomTabsReachEveryScreen() {
        a = launch();
        // Each entry holds a drawer item, the screen it must open and the expected mode extra,
        // which is -1 where the screen is opened without one.
        Object[][] drawer = {
                {R.id.nav_black_list, BlackWhiteListActivity.class, 0}, {R.id.nav_white_list, BlackWhiteListActivity.class, 1},
                {R.id.nav_db, PhoneNumberDBActivity.class, -1}, {R.id.nav_history_msg, MsgHistoryActivity.class, -1},
                {R.id.nav_update_db, UpdateActivity.class, -1}, {R.id.nav_settings, PrefActivity.class, -1},
                {R.id.nav_help, CreditsActivity.class, 2}, {R.id.nav_credits, CreditsActivity.class, 1}};
        for (Object[] item : drawer) {
            a.mNavigationView.getMenu().performIdentifierAction((int) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName() + " mode " + item[2], opened(shadowOf(a).getNextStartedActivity()));
        }

        // The white-list tab swaps the list fragment in place, with mode 1, its own title and the
        // group item hidden.
        a.mBtmNavView.setSelectedItemId(R.id.btn_nav_white_list);
        settle();
        BlackWhiteListFragment list = (BlackWhiteListFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(1, list.requireArguments().getInt("mode"));
        assertEquals(a.getString(R.string.main_menu_template_db_white_list_title), a.getSupportActionBar().getTitle());
        assertFalse(a.groupMenuItem.isVisible());

        // the messages open their own screen; on return the list's tab is checked again
        a.mBtmNavView.setSelectedItemId(R.id.btn_nav_message);
        IntentForResult messages = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MsgHistoryActivity.class.getName(), messages.intent.getComponent().getClassName());
        // Request code 101 tags the messages screen; a cancelled result still puts the selection
        // back on the white-list tab.
        assertEquals(101, messages.requestCode);
        shadowOf(a).receiveResult(messages.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.id.btn_nav_white_list, a.mBtmNavView.getSelectedItemId());

        a.mBtmNavView.setSelectedItemId(R.id.btn_nav_history);
        settle();
        // Going back to the history tab restores the call-history fragment, the app's title and
        // the group item.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof CallHistoryFragment);
        assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle());
        assertTrue(a.groupMenuItem.isVisible());
    }

    int shield() {
        // The shield's state is read from the drawable resource the profile image was last given.
        return shadowOf(a.profileImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theShieldStartsAndStopsProtectionAndShowsWhetherItRuns() {
        a = launch();
        String notRunning = a.getString(R.string.alert_dialog_title_warning_service_is_not_online);
        assertEquals(R.drawable.menu_shield_off, shield());

        a.profileImage.performClick();
        settle();
        // Robolectric does not run a started service by itself, so the test builds MainService
        // from the same intent and starts it. After that the screen shows the shield on and drops
        // the service notice.
        Intent start = shadowOf(a).getNextStartedService();
        assertEquals(MainService.class.getName(), start.getComponent().getClassName());
        ServiceController<MainService> service = Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
        settle();
        assertEquals(R.drawable.menu_shield_on, shield());
        assertFalse(rows(a).contains(notRunning));

        a.profileImage.performClick();
        settle();
        // The second tap asks for a stop; only once the service is destroyed by hand does the
        // screen show the shield off and the notice return.
        assertEquals(MainService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        settle();
        assertEquals(R.drawable.menu_shield_off, shield());
        assertTrue(rows(a).contains(notRunning));

        // the shield works on the other tabs too
        a.mBtmNavView.setSelectedItemId(R.id.btn_nav_black_list);
        settle();
        a.profileImage.performClick();
        settle();
        assertEquals(MainService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aBroadcastWithoutTheShieldsExtraLeavesProtectionAlone() {
        a = launch();
        // The broadcast carries only the action, with no extra at all.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("ua.com.it-kubik-service.local_broadcast_action"));
        settle();
        assertNull(shadowOf(a).getNextStartedService());
        assertEquals(R.drawable.menu_shield_off, shield());
    }

    @Test
    public void eachNoticeTapDoesItsAction() {
        ComponentName battery = new ComponentName("com.android.settings", "com.android.settings.BatterySettings");
        // Registers a battery settings activity that answers the ignore-battery-optimisation
        // intent, so that intent resolves when the first notice is tapped.
        shadowOf(App.getInstance().getPackageManager()).addActivityIfNotPresent(battery);
        IntentFilter filter = new IntentFilter(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(App.getInstance().getPackageManager()).addIntentFilterForActivity(battery, filter);
        a = launch();
        List<String> all = rows(a); // background settings, first meeting, service not running, overlay, the empty row

        tap(0);
        IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, settings.intent.getAction());
        // The settings screen is opened for a result, with request code 1024.
        assertEquals(1024, settings.requestCode);

        // The notice acted on above has left the list, so tap(0) reaches the next notice each
        // time.
        tap(0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CreditsActivity.class.getName() + " mode 3", opened(page));
        assertEquals(a.getString(R.string.first_meeting_url), page.getStringExtra("url"));

        // The service notice starts MainService.
        tap(0);
        assertEquals(MainService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());

        // the overlay notice stays until the permission is given
        tap(0);
        Intent overlay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + a.getPackageName(), overlay.getDataString());
        // Only the overlay notice and the empty row remain.
        assertEquals(undated(all.subList(3, 5)), undated(rows(a)));
        // acted on once, those two stay away
        a.callHistoryFragment.adapter.refresh();
        settle();
        // After the refresh the service notice is back, and the ad now sits before the empty row.
        assertEquals(undated(List.of(all.get(2), all.get(3), "ad", all.get(4))), undated(rows(a)));
    }

    @Test
    public void theSearchChangesTheRowsOnlyWhenItsResultIsPublished() {
        noticesSeen();
        call(T, "0501111111", "Иван", false, false, true, false, false);
        call(T + 1, "0672222222", "Спам", false, true, false, false, false);
        a = launch();
        List<String> all = rows(a); // service notice, 067, 050
        // on a phone performFiltering runs on the filter's own thread, publishResults on the main thread
        HistoryFilter filter = new HistoryFilter(a.callHistoryFragment.adapter);
        // Only the filtering step has run, so the adapter still holds its three items.
        var results = filter.performFiltering("067");
        assertEquals(3, a.callHistoryFragment.adapter.getItemCount());
        // Publishing the result is what changes the list, leaving the notice and the 067 call.
        filter.publishResults("067", results);
        settle();
        assertEquals(all.subList(0, 2), rows(a));
    }

    @Test
    public void afterAPauseWithoutAStopTheServiceStateIsHeardOnce() {
        a = launch();
        // A one-element array lets the anonymous observer count, since a local it captures must be
        // effectively final.
        int[] heard = {0};
        a.callHistoryFragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                heard[0]++;
            }
        });
        // a dialog-styled screen over this one pauses it and goes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        // One state broadcast after the pause and resume must reach the adapter exactly once, not
        // once per resume.
        app.control.ServiceController.sendStateBroadcast();
        settle();
        assertEquals(1, heard[0]);
    }

    // the empty row is dated now, and a minute may turn between two reads
    static List<String> undated(List<String> rows) {
        // The pattern is anchored at the start, so only a leading dd.MM.yyyy HH:mm date is
        // removed; rows without one pass unchanged.
        return rows.stream().map(r -> r.replaceFirst("^\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d", "")).collect(Collectors.toList());
    }
}
