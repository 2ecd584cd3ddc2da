/*
 * Opens the app as the launcher does and checks the main screen's first view of the call history.
 * It covers permission handling on the splash screen, notices on top, calls newest first with
 * icons coloured by their flags, and where the ad rows go. Its static helpers are shared with
 * MainScreenJobsTest: call seeds the history database, noticesSeen clears the one-off notices,
 * launch walks from the splash screen to the main screen, and rows turns the laid-out list into
 * strings for assertions.
 */
package ua.com.ixvito.kubik.it.zlodiynet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.PrefsStore;
import model.CallHistoryEntity;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every row to be laid out
public class MainScreenTest {

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    // the manifest's launcher, and the screen it opens
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test fails if the launcher entry stops
        // pointing at the splash screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // Any permission request from the splash screen is granted here so it moves on, and its
        // next started activity must be the main screen.
        allow(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Half a second of main-looper time lets the history load and the list fill before rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    // a permission request answered as a user tapping Allow
    static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is zero-filled, and 0 is PERMISSION_GRANTED, so every permission
            // comes back granted; with no request, nothing is answered.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
    }

    @Test
    public void theLauncherAsksForThePermissionsNotGrantedYetThenOpensTheMainScreenWhateverTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted beforehand, so the request lists only the four permissions
        // still missing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.ANSWER_PHONE_CALLS), List.of(request.requestedPermissions));
        // the system's permission screen is up; the main screen waits for its answer
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());
        // -1 is PERMISSION_DENIED for all four; the splash screen still opens the main screen and
        // finishes.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1, -1});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // each row on screen: a call as "date number comment icon", a notice as its title, an ad as "ad"
    static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.callHistoryFragment.list_call_history;
        // Only children the RecyclerView has laid out are read, which is why the class asks for a
        // tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.ivBlockCall);
            TextView title = row.findViewById(R.id.item_list_of_title);
            // A row with the block-call icon is a call and a row with a title view is a notice;
            // anything else counts as an ad. The icon is named by its drawable's resource entry,
            // such as user_18_18_green.
            if (icon != null) {
                rows.add(text(row, R.id.item_list_call_date) + " " + text(row, R.id.item_list_of_number) + " "
                        + text(row, R.id.item_list_of_comment) + " " + activity.getResources().getResourceEntryName(
                        shadowOf(icon.getDrawable()).getCreatedFromResId()));
            } else if (title != null) {
                rows.add(title.getText().toString());
            } else {
                rows.add("ad");
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String date(long time) {
        // Uses the same pattern as the date a call row shows, in the default time zone.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(time));
    }

    static void call(long date, String number, String comment, boolean notDanger, boolean spam, boolean contact,
                     boolean undefined, boolean sms) {
        // Id 0 leaves the database to number entries 1, 2 and so on in insert order; only an SMS
        // gets a message text.
        App.database.getCallHistoryDao().insert(new CallHistoryEntity(0, date, number, comment, 0, 0, notDanger,
                spam, contact, undefined, sms, sms ? "текст" : null));
    }

    // the background-settings, first-meeting and overlay notices dealt with; "service not running" stays
    static void noticesSeen() {
        PrefsStore.putPreference("pref_value_first_meeting", true);
        PrefsStore.putPreference("check_background_service", true);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void launcherShowsNoticesThenCallsNewestFirstColouredByVerdictWithAnAdAfterEveryThird() {
        // The calls are 100 seconds apart, so each falls in a different minute and every row's
        // date differs.
        call(1_600_000_000_000L, "0501111111", "контакт", false, false, true, false, false);
        call(1_600_000_100_000L, "0502222222", "спам", false, true, false, false, false);
        call(1_600_000_200_000L, "0503333333", "неизвестный", false, false, false, true, false);
        call(1_600_000_300_000L, "0504444444", "опасный", false, false, false, false, true);
        call(1_600_000_400_000L, "0505555555", "безопасный", true, false, false, false, true);
        MainActivity activity = launch();

        // Notices come first, then calls newest first. Each icon follows the call's flags: a
        // not-danger SMS is green, another SMS red, undefined orange, spam yellow and a contact
        // green. The ad follows the third call.
        assertEquals(List.of(
                activity.getString(R.string.alert_dialog_default_title), // background settings
                activity.getString(R.string.alert_dialog_first_meeting),
                activity.getString(R.string.alert_dialog_title_warning_service_is_not_online),
                activity.getString(R.string.alert_dialog_default_title), // overlay permission
                date(1_600_000_400_000L) + " 0505555555 безопасный sms_18_18_green",
                date(1_600_000_300_000L) + " 0504444444 опасный sms_18_18_red",
                date(1_600_000_200_000L) + " 0503333333 неизвестный user_18_18_orange",
                "ad",
                date(1_600_000_100_000L) + " 0502222222 спам user_18_18_yellow",
                date(1_600_000_000_000L) + " 0501111111 контакт user_18_18_green"), rows(activity));
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void withNothingToNoticeAnEmptyHistoryShowsATrailingAdAndTheEmptyRow() {
        noticesSeen();
        // Marking the service running removes the one notice that noticesSeen leaves.
        App.getInstance().serviceRunning = true;
        MainActivity activity = launch();

        List<String> rows = rows(activity);
        assertEquals(2, rows.size());
        // The ad comes before the empty row, even with no calls.
        assertEquals("ad", rows.get(0));
        // no number, the notice text as its comment, and a date other than the epoch's
        assertTrue(rows.get(1), rows.get(1).endsWith("  " + activity.getString(R.string.info_not_anyone_call) + " user_18_18"));
        assertFalse(rows.get(1), rows.get(1).startsWith(date(0)));
    }

    @Test
    public void turningTheScreenShowsTheHistoryAgain() {
        noticesSeen();
        App.getInstance().serviceRunning = true;
        call(1_600_000_000_000L, "0501111111", "контакт", false, false, true, false, false);
        // The activity is built without the launcher and then recreated, as turning the screen
        // does; the history must reload into the new activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(date(1_600_000_000_000L) + " 0501111111 контакт user_18_18_green", rows(activity).get(0));
    }
}
