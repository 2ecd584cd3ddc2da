package ua.com.ixvito.kubik.it.zlodiynet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.entity.MessageEntity;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.MessageHistoryFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.other.CreditsActivity;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWorkTest;

/** The message history from the server stand-in, and the web page screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessagesTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    MsgHistoryActivity activity;
    MessageHistoryFragment fragment;

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // opens the screen and waits for the fragment's LoadMessagesTask to report
    void open() throws InterruptedException {
        activity = Robolectric.buildActivity(MsgHistoryActivity.class).setup().get();
        fragment = (MessageHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // Any first toast ends the wait, and the next line then requires it to be the success
        // text.
        NewProcess.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(activity.getString(R.string.info_update_msg_list), ShadowToast.getTextOfLatestToast());
    }

    // "title|excerpt|date" of each message row on screen; "ad" for an ad row
    List<String> rows() {
        // Idles first, so list changes posted by a tab switch, a broadcast or a reload are laid
        // out before reading.
        idle();
        List<String> rows = new ArrayList<>();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.item_list_of_title);
            rows.add(title == null ? "ad" : title.getText() + "|"
                    + ((TextView) row.findViewById(R.id.item_list_of_information)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.item_list_information_date)).getText());
        }
        return rows;
    }

    View row(int position) {
        return ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void theServersMessagesAreListedNewestFirstAndTheTabsFilterThem() throws InterruptedException {
        open();
        assertEquals(activity.getString(R.string.main_menu_history_msg_title), activity.getSupportActionBar().getTitle());
        // Messages are newest first (15.03 before 08.03 before 01.03), with an ad row at each end.
        assertEquals(List.of("ad", "Справка|Как блокировать звонки|15.03.2024",
                "Осторожно|Новая схема обмана|08.03.2024", "Обновление базы|База номеров обновлена|01.03.2024", "ad"), rows());

        BottomNavigationView tabs = fragment.getView().findViewById(R.id.btmNavView);
        // Each tab keeps a single message between the two ads; the timeline tab brings back all
        // five rows.
        tabs.setSelectedItemId(R.id.btn_nav_info);
        assertEquals(List.of("ad", "Осторожно|Новая схема обмана|08.03.2024", "ad"), rows());
        tabs.setSelectedItemId(R.id.btn_nav_system);
        assertEquals(List.of("ad", "Обновление базы|База номеров обновлена|01.03.2024", "ad"), rows());
        tabs.setSelectedItemId(R.id.btn_nav_help);
        assertEquals(List.of("ad", "Справка|Как блокировать звонки|15.03.2024", "ad"), rows());
        tabs.setSelectedItemId(R.id.btn_nav_timeline);
        assertEquals(5, rows().size());
    }

    @Test
    public void theReloadBroadcastRefreshesTheListWithItsToast() throws InterruptedException {
        open();
        // Written straight to the table, so the list shows it only once a reload happens.
        App.database.getMessagesDao().insert(new MessageEntity(0, "m-9", 1710979200000L, "Новое", "Свежее", "", "", false, 100, 0));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // The action must match the one the fragment listens for. With result false it shows the
        // error toast and the list stays at five rows.
        Intent failed = new Intent("ua.com.it-kubik-service.local_broadcast_action_load_msg").putExtra("result", false);
        broadcasts.sendBroadcast(failed);
        idle();
        assertEquals(activity.getString(R.string.message_load_data_error), ShadowToast.getTextOfLatestToast());
        assertEquals(5, rows().size());

        // A copy of the same intent with result true makes the fragment reload. The new message,
        // dated 21.03.2024 and so newest, lands at position 1, right after the leading ad.
        broadcasts.sendBroadcast(new Intent(failed).putExtra("result", true));
        idle();
        assertEquals(activity.getString(R.string.info_update_msg_list), ShadowToast.getTextOfLatestToast());
        assertEquals("Новое|Свежее|21.03.2024", rows().get(1));
    }

    @Test
    public void aMessageOpensInTheWebPageScreen() throws InterruptedException {
        open();
        // Position 2 is the second message (08.03.2024), since position 0 is an ad. Its click
        // starts CreditsActivity in mode 3.
        row(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("mode", 0));

        // The started intent is built into a real activity to check that it loads the message body
        // as HTML data rather than a URL.
        CreditsActivity page = Robolectric.buildActivity(CreditsActivity.class, started).setup().get();
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals("Не сообщайте код из СМС по телефону.", web.getLastLoadData().data);
        assertEquals("text/html", web.getLastLoadData().mimeType);
    }

    @Test
    public void shareSendsTheMessagesText() throws InterruptedException {
        open();
        // Position 1 is the newest message, Справка, whose title becomes both the subject and the
        // first line of the text.
        row(1).findViewById(R.id.image_button_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Справка", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Справка\n" + activity.getString(R.string.app_name_ext) + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static CreditsActivity page(int mode) {
        // Modes seen in these tests: 1 loads the credits asset, 2 the help site, and 3 a message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditsActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(CreditsActivity.class, intent).setup().get();
    }

    @Test
    public void theCreditsPageLoadsItsAsset() throws Exception {
        CreditsActivity credits = page(1);
        assertEquals("file:///android_asset/credits.html", shadowOf(credits.mWebView).getLastLoadedUrl());
        assertTrue(new String(credits.getAssets().open("credits.html").readAllBytes(), "UTF-8").contains("<html>"));
    }

    @Test
    public void theHelpPageShowsProgressWhileLoadingAndAToastOnError() {
        CreditsActivity help = page(2);
        ShadowWebView web = shadowOf(help.mWebView);
        assertTrue(web.getLastLoadedUrl().startsWith("https://help-site.example/"));
        assertEquals(View.VISIBLE, help.mProgressBar.getVisibility());
        // Robolectric's WebView fetches nothing, so the client's callbacks are called by hand to
        // check that the progress bar follows page start and finish.
        web.getWebViewClient().onPageFinished(help.mWebView, web.getLastLoadedUrl());
        assertEquals(View.GONE, help.mProgressBar.getVisibility());
        web.getWebViewClient().onPageStarted(help.mWebView, web.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, help.mProgressBar.getVisibility());
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(web.getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // A main-frame error with a failed host lookup description must produce the load error
        // toast.
        web.getWebViewClient().onReceivedError(help.mWebView, request, new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals(help.getString(R.string.message_load_url_error), ShadowToast.getTextOfLatestToast());
    }

    // waits until the AsyncTasks started so far have done their background work
    static void backgroundDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in submission order, so this countDown runs
        // only after every task queued before it. AsyncTask.execute uses this executor by default.
        // The wait fails after five seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void withAThousandStoredNumbersTheListLoadsInTheBackgroundAndChangesOnTheMainThread() throws Exception {
        // A recursive query inserts 1000 numbers (1 to 1000) in one statement, so the screen loads
        // with a large TelephoneNumber table.
        LoadDataWorkTest.execSql("WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < 1000) "
                + "INSERT INTO TelephoneNumber (is_default, number, from_load, lineNumber, is_not_danger, is_spam, is_undefined) "
                + "SELECT 0, x, 0, x, 0, 0, 0 FROM n");
        open();
        backgroundDone();
        assertEquals(5, rows().size());

        App.database.getMessagesDao().insert(new MessageEntity(0, "m-9", 1710979200000L, "Новое", "Свежее", "", "", false, 100, 0));
        // Reloading after the insert is what lets the new message appear.
        fragment.messageAdapter.reload();
        backgroundDone();
        // With the background work done but the main looper not yet run, the adapter still reports
        // the old 5 items. rows then idles and 6 appear, proving the change is applied on the main
        // thread.
        assertEquals(5, fragment.messageAdapter.getItemCount());
        assertEquals(6, rows().size());
        // The progress bar is gone once the reloaded list has been applied.
        assertEquals(View.GONE, fragment.mProgressBar.getVisibility());
    }
}
