/*
 * Runs MainService through a ServiceController and drives it as the system would:
 * PHONE_STATE_CHANGED broadcasts for ringing and idle, SMS_RECEIVED broadcasts carrying a PDU,
 * alarms, a job and BOOT_COMPLETED. The Telecom shadow logs end and accept calls in order, and the
 * Contacts provider answers PhoneLookup queries. Setup keeps WorkManager's periodic sync from
 * touching the tables. Tests read verdicts from the service's currentCall, autoAnswerState,
 * popupView and dismissTimer fields, and also check notifications, the WorkManager database and
 * the CallHistory table.
 */
package ua.com.ixvito.kubik.it.zlodiynet.service;

import static android.os.Looper.getMainLooper;
import static android.telephony.TelephonyManager.EXTRA_STATE_IDLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.dao.DaoTest;
import app.dao.EncryptedNumberSearchTest;
import app.entity.BlackWhiteItem;
import app.util.PrefsStore;
import model.PhoneNumber;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWork;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWorkMsg;

/**
 * The protection service as the system runs it: started and stopped, told of calls through the
 * PHONE_STATE broadcast, asking the server stand-in, its popup, the call's end, the watchdog.
 * Server numbers (stubs/server/data.json): +380441234567 dangerous, +380501112233 spam,
 * +380672223344 safe, +380933334455 undefined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainServiceTest.Telecom.class)
public class MainServiceTest {

    /** TelecomManager's end and accept, logged in the order the service calls them. */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        /**
         * The log is static because Robolectric creates the shadow itself; newProcess clears it so
         * each test starts with an empty log.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        public boolean endCall() {
            calls.add("end");
            // Calling super keeps ShadowTelecomManager's own handling of an ended call and returns
            // its result.
            return super.endCall();
        }

        @Implementation
        protected void acceptRingingCall() {
            // Accept is only logged; nothing else happens.
            calls.add("accept");
        }
    }

    /** The phone's contacts, as PhoneLookup finds them. */
    public static class Contacts extends ContentProvider {
        /**
         * Keyed by the exact string PhoneLookup puts in the last path segment of its URI.
         */
        final Map<String, String> names = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An unknown number gives an empty cursor. A known one gives a single row whose first
            // two projected columns get 1 and the name.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (names.containsKey(uri.getLastPathSegment())) cursor.addRow(new Object[]{1, names.get(uri.getLastPathSegment())});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    App app;
    /**
     * Set by start; destroy through it runs the service's onDestroy.
     */
    org.robolectric.android.controller.ServiceController<MainService> controller;
    MainService service;

    @Before
    public void newProcess() {
        NewProcess.start();
        NewProcess.startWorkManager();
        app = App.getInstance();
        // connected but not validated: the periodic sync waits, so the tables hold what a test puts there
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // newInstance carries no capabilities, and it replaces the validated set that
        // startWorkManager installed.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // the check runs inside onReceive, its result at the next idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The log is static and would otherwise keep the calls of earlier tests.
        Telecom.calls.clear();
    }

    void start() {
        // Start id 1; a later startCommand with another id acts as a restart of the running
        // service.
        controller = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        // The number extra is added only when one is given; the idle runs the receiver and the
        // check it hands on.
        app.sendBroadcast(number == null ? intent : intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(getMainLooper()).idle();
    }

    PhoneNumber ring(String number) {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        // Returns the call the service holds once the ringing broadcast has been fully handled.
        return service.currentCall;
    }

    /** Rings, then hangs up: whether the service ended the call. */
    boolean ended(String number) {
        ring(number);
        // The state is read before the idle broadcast, because that broadcast resets it:
        // whenTheCallEndsItsHistoryRowIsWrittenOnce sees 0 afterwards.
        boolean ended = service.autoAnswerState == 2;
        phoneState(EXTRA_STATE_IDLE, null);
        return ended;
    }

    void contact(String number, String name) {
        // Both the permission and get_contacts are set.
        // whetherTheCallIsEndedFollowsTheBlockSettingForItsVerdict shows that get_contacts without
        // the permission looks nobody up.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        PrefsStore.putPreference("get_contacts", true);
        // setupContentProvider registers a new provider each time, so only the number from the
        // latest contact call is known.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY).names.put(number, name);
    }

    static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    WorkSpec work(String tag) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
        assertEquals(1, infos.size());
        // The full WorkSpec is read from WorkManager's own database by the work's id, which
        // exposes its interval, constraints and input.
        return WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(infos.get(0).getId().toString());
    }

    ScheduledAlarm alarm() {
        List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Exactly one alarm must be pending, so re-arming has to replace the old alarm, not add
        // another.
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    @Test
    public void startRunsInTheForegroundListensArmsTheWatchdogAndSchedulesTheSyncAndStopUndoesIt() throws Exception {
        // The time is taken before start so the alarm's trigger time can be bracketed between it
        // and the end of start.
        long now = System.currentTimeMillis();
        start();
        // started again (a sticky restart, the watchdog): still one receiver of each
        controller.startCommand(0, 2);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(app.getString(R.string.notification_message_default), text(n));
        assertEquals(R.drawable.ic_shield_notification_phone_shield_protection, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_NO_CLEAR) != 0);
        // The secure id exists once the service has started.
        assertEquals(36, PrefsStore.getSecureId().length());
        assertTrue(app.serviceRunning);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        assertEquals(1, shadowOf(app).getReceiversForIntent(phoneState).size());
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        assertEquals(1, shadowOf(app).getReceiversForIntent(sms).size());
        ScheduledAlarm alarm = alarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The watchdog alarm is due at once: its trigger lies between the time taken before start
        // and now, and it is allowed to fire while the device is idle.
        assertTrue(alarm.allowWhileIdle && alarm.triggerAtTime >= now && alarm.triggerAtTime <= System.currentTimeMillis());
        assertEquals("ua.com.it-kubik-service.intent.action.ALARM", shadowOf(alarm.operation).getSavedIntent().getAction());

        WorkSpec sync = work("periodic_update_data_from_db");
        assertEquals(LoadDataWork.class.getName(), sync.workerClassName);
        assertEquals(TimeUnit.HOURS.toMillis(24), sync.intervalDuration);
        assertEquals(NetworkType.CONNECTED, sync.constraints.getRequiredNetworkType());
        // The getters' defaults are the opposite of the expected values, so a missing input key
        // fails the assert. The sync expects job_mode 2, clear_db false and the automatic flag
        // true.
        assertEquals(2, sync.input.getInt("job_mode", 0));
        assertFalse(sync.input.getBoolean("clear_db", true));
        assertTrue(sync.input.getBoolean("key_wm_automatic_db", false));
        WorkSpec messages = work("periodic_load_data_msg_from_db");
        assertEquals(LoadDataWorkMsg.class.getName(), messages.workerClassName);
        assertEquals(TimeUnit.HOURS.toMillis(12), messages.intervalDuration);
        assertEquals(NetworkType.CONNECTED, messages.constraints.getRequiredNetworkType());
        // The default 0 differs from the expected -1 for the same reason.
        assertEquals(-1, messages.input.getInt("key_load_msg_mode", 0));

        // destroy must undo every step of start: the foreground state, the notification, the
        // running flag, the wake lock, both receivers, the alarm and both periodic works. The
        // works stay in WorkManager's database as CANCELLED.
        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(0, shadowOf(nm).size());
        assertFalse(app.serviceRunning);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(app).getReceiversForIntent(phoneState).isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(sms).isEmpty());
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        assertEquals(WorkInfo.State.CANCELLED, work("periodic_update_data_from_db").state);
        assertEquals(WorkInfo.State.CANCELLED, work("periodic_load_data_msg_from_db").state);
    }

    @Test
    public void aRingingCallIsDecidedByTheFirstSourceThatKnowsIt() throws Exception {
        PrefsStore.putPreference("block_hide_calls", true);
        contact("+380445550000", "Мама");
        // The first argument picks the list: 1 gives the white-list row Работа and 0 the
        // black-list template Киев, as the verdicts below show.
        App.database.getBlackWhiteListDao().insert(new BlackWhiteItem(1, "+380445551111", "Работа", false));
        App.database.getBlackWhiteListDao().insert(new BlackWhiteItem(0, "+38044", "Киев", false));
        // a hidden (adaptive) row is no template
        App.database.getBlackWhiteListDao().insert(new BlackWhiteItem(0, "+7900", "Префикс", true));
        // block_foreign_calls with country code +380 ends +79001234567, since the hidden +7900 row
        // does not count as a template.
        PrefsStore.putPreference("block_foreign_calls", true);
        PrefsStore.putPreference("country_code", "+380");
        PrefsStore.putPreference("__key__", EncryptedNumberSearchTest.KEY);
        // The key is stored and the app reloads its database before the local row is inserted.
        app.reloadDatabase();
        // The server's comment for this number is Реклама кредитов, so the verdict comment Спам
        // below shows that the local row decided the call.
        App.database.getTelephoneNumberDao().insert(DaoTest.number(EncryptedNumberSearchTest.hashAsMainService("+380501112233"), 1));
        start();

        List<String> verdicts = new ArrayList<>();
        // the contact and the white-listed number also match the template, the template's number and
        // the local one are also the server's, the last one is known nowhere
        for (String number : new String[]{"", "+380445550000", "+380445551111", "+380441234567", "+79001234567",
                "+380501112233", "+380672223344", "+380990000000"}) {
            PhoneNumber call = ring(number);
            // Each verdict is the type, the number and the comment, plus ended when
            // autoAnswerState is 2 during the ring.
            verdicts.add(call.type + " " + call.getNumber() + " " + call.getDisplayComment() + (service.autoAnswerState == 2 ? " ended" : ""));
            // The call is hung up before the next ring, so every number starts from idle.
            phoneState(EXTRA_STATE_IDLE, null);
        }
        // The empty number is treated as hidden and ended. +380441234567 is dangerous at the
        // server, but the Киев template decides it first, with type 2 and the template's comment.
        assertEquals(List.of(
                "1 Скрытый номер Скрытый номер ended",
                "4 +380445550000 Мама",
                "3 +380445551111 Работа / Белый список",
                "2 +380441234567 Киев / Чёрный список ended",
                "5 +79001234567 +79001234567 ended",
                "6 +380501112233 Спам",
                "7 +380672223344 Служба доставки",
                "8 +380990000000 " + app.getString(R.string.history_call_undefined)), verdicts);
    }

    List<String> endedWith(String setting, String... numbers) {
        // Only the named setting is switched on, and it is switched off again after the numbers
        // are rung, so each endedWith call adds just that setting to what the test already set.
        if (setting != null) PrefsStore.putPreference(setting, true);
        List<String> ended = new ArrayList<>();
        for (String number : numbers) {
            if (ended(number)) ended.add(number);
        }
        if (setting != null) PrefsStore.putPreference(setting, false);
        return ended;
    }

    @Test
    public void whetherTheCallIsEndedFollowsTheBlockSettingForItsVerdict() {
        // +38099 is a black-list template, so +380991234567 is ended under every setting except
        // do_not_block_calls_for_template.
        App.database.getBlackWhiteListDao().insert(new BlackWhiteItem(0, "+38099", "Шаблон", false));
        start();
        // spam, dangerous, undefined and safe at the server; a template; unknown
        String[] numbers = {"+380501112233", "+380441234567", "+380933334455", "+380672223344", "+380991234567", "+380661234567"};
        // With no setting only the template ends a call. Each block setting then adds its server
        // verdict: spam, dangerous, and for undefined both the undefined number and the unknown
        // +380661234567.
        assertEquals(List.of("+380991234567"), endedWith(null, numbers));
        assertEquals(List.of("+380501112233", "+380991234567"), endedWith("block_spam_calls", numbers));
        assertEquals(List.of("+380441234567", "+380991234567"), endedWith("block_calls", numbers));
        assertEquals(List.of("+380933334455", "+380991234567", "+380661234567"), endedWith("block_undefined_calls", numbers));
        // do_not_block_calls_for_template removes the template's only ending, and no other setting
        // is on.
        assertEquals(List.of(), endedWith("do_not_block_calls_for_template", numbers));
        PrefsStore.putPreference("get_contacts", true);
        // without the contacts permission no caller was looked up, so none counts as not a contact
        assertEquals(List.of("+380991234567"), endedWith("block_calls_that_are_not_in_contact", numbers));
        // Once a contact exists, lookups happen. Only +380661234567, known neither to the server
        // nor as a contact, is added to the template's number.
        contact("+380671111111", "Мама");
        assertEquals(List.of("+380991234567", "+380661234567"), endedWith("block_calls_that_are_not_in_contact", numbers));
        // currentCall still holds the last number rung, +380661234567.
        assertEquals(4, service.currentCall.listType);
    }

    /**
     * Returns - for no background, the name of whichever of the four app colours the background's
     * ColorDrawable matches, or ? for any other colour.
     */
    String colour(View view) {
        if (view.getBackground() == null) return "-";
        for (String name : new String[]{"colorRed", "colorGreen", "colorOrange", "colorYellow"}) {
            if (app.getColor(app.getResources().getIdentifier(name, "color", app.getPackageName())) == ((ColorDrawable) view.getBackground()).getColor()) return name;
        }
        return "?";
    }

    /** The popup over the call: background, number and close-row colours, and the picture. */
    String popup(String number) {
        ring(number);
        View popup = service.popupView;
        // While the call rings, the popup must be the only view added to the service's window
        // manager.
        assertEquals(List.of(popup), ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews());
        ImageView image = popup.findViewById(R.id.image_danger);
        // The string holds the number and comment, then the colours of the background, the number
        // field and the close row, then the picture's resource name, or - when there is none.
        String shown = ((TextView) popup.findViewById(R.id.tvNumberPhone)).getText() + " " + ((TextView) popup.findViewById(R.id.tvComment)).getText()
                + ": " + colour(popup.findViewById(R.id.linearLayout)) + " " + colour(popup.findViewById(R.id.tvNumberPhone))
                + " " + colour(popup.findViewById(R.id.lnBtnClose)) + " " + (image.getDrawable() == null ? "-"
                : app.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
        // The call is hung up so the next popup call starts from idle.
        phoneState(EXTRA_STATE_IDLE, null);
        return shown;
    }

    @Test
    public void thePopupShowsTheVerdictsColourAndPictureWhereTheSettingPutsItAndItsButtonsAct() {
        // Overlay drawing is granted so the service can add the popup window.
        ShadowSettings.setCanDrawOverlays(true);
        contact("+380671111111", "Мама");
        start();
        // Only the contact's number field is coloured, and the dangerous verdict shows no picture.
        assertEquals(List.of(
                "+380672223344 Служба доставки: colorGreen - colorGreen smile_200_200",
                "+380501112233 Реклама кредитов: colorYellow - colorYellow spam_200_200",
                "+380933334455 Неизвестно: colorOrange - colorOrange undefined_user_200_200",
                "+380441234567 Мошенники, представляются банком: colorRed - colorRed -",
                "+380671111111 Мама: colorGreen colorGreen colorGreen smile_200_200"), List.of(
                popup("+380672223344"), popup("+380501112233"), popup("+380933334455"), popup("+380441234567"), popup("+380671111111")));

        // no setting: centred
        ring("+380672223344");
        assertEquals(Gravity.CENTER, ((WindowManager.LayoutParams) service.popupView.getLayoutParams()).gravity);
        // Block ends the call once and sets autoAnswerState to 1, and the popup stays up.
        service.popupView.findViewById(R.id.btnBlock).performClick();
        assertEquals(List.of("end"), Telecom.calls);
        assertEquals(1, service.autoAnswerState);
        // Without block_call_on_close_window, Close removes the popup and ends nothing more.
        service.popupView.findViewById(R.id.btnClose).performClick();
        assertNull(service.popupView);
        assertEquals(1, Telecom.calls.size());
        phoneState(EXTRA_STATE_IDLE, null);

        PrefsStore.putPreference("window_gravity", "bottom");
        // With block_call_on_close_window set, Close also ends the call.
        PrefsStore.putPreference("block_call_on_close_window", true);
        ring("+380672223344");
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) service.popupView.getLayoutParams()).gravity);
        service.popupView.findViewById(R.id.btnClose).performClick();
        assertEquals(List.of("end", "end"), Telecom.calls);
        // The popup is still in popupView after that Close, so Answer can be pressed; it accepts
        // the call, removes the popup and sets autoAnswerState to 3.
        service.popupView.findViewById(R.id.btnAnswer).performClick();
        assertEquals(List.of("end", "end", "accept"), Telecom.calls);
        assertNull(service.popupView);
        assertEquals(3, service.autoAnswerState);
    }

    /** An incoming SMS as the phone delivers it: one SMS-DELIVER PDU (GSM), its text in UCS-2. */
    void sms(String number, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMS centre, SMS-DELIVER, the sender's digits (international) in swapped semi-octets
        pdu.writeBytes(new byte[]{0, 4, (byte) (number.length() - 1), (byte) 0x91});
        // An odd number of digits is padded with F to fill the last octet; 12 digits need no
        // padding.
        String digits = number.substring(1) + (number.length() % 2 == 0 ? "F" : "");
        // Each pair is written low digit first, so 38 becomes 0x83.
        for (int i = 0; i < digits.length(); i += 2) pdu.write(Integer.parseInt(digits.substring(i + 1, i + 2) + digits.charAt(i), 16));
        // protocol 0, UCS-2, sent 2024-03-01 10:00:00 UTC
        pdu.writeBytes(new byte[]{0, 8, 0x42, 0x30, 0x10, 0x01, 0, 0, 0});
        // The length byte is the UTF-16BE byte count, two per character here, so Ваш код 1234
        // gives 24. write keeps only the low byte, so a body must stay under 128 characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        // The 3gpp format makes the platform parse the PDU as GSM.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anSmsIsCheckedOnlyWithGetSmsOnItsPopupShowsTheBodyAndItsHistoryRowIsWrittenOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        start();
        // With get_sms off, the SMS is neither shown nor written to history.
        sms("+380501112233", "Ваш код 1234");
        assertNull(service.popupView);
        assertEquals(0, App.database.getCallHistoryDao().getCount());

        PrefsStore.putPreference("get_sms", true);
        sms("+380501112233", "Ваш код 1234");
        View popup = service.popupView;
        assertEquals("+380501112233 Реклама кредитов: Ваш код 1234 colorYellow colorYellow", ((TextView) popup.findViewById(R.id.tvNumberPhone)).getText()
                + " " + ((TextView) popup.findViewById(R.id.tvComment)).getText() + ": " + ((TextView) popup.findViewById(R.id.tvSMSMsg)).getText()
                + " " + colour(popup.findViewById(R.id.linearLayout)) + " " + colour(popup.findViewById(R.id.tvNumberPhone)));
        // The idle broadcast comes before the CallHistory read, and it must leave exactly one row,
        // marked as an SMS and holding the body.
        phoneState(EXTRA_STATE_IDLE, null);
        Cursor c = App.database.query("SELECT number, is_sms, body_sms FROM CallHistory", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("+380501112233 1 Ваш код 1234", c.getString(0) + " " + c.getInt(1) + " " + c.getString(2));
        c.close();

        // a white-list entry carries the SMS onto its row too
        MainService.removePopup(service);
        App.database.getBlackWhiteListDao().insert(new BlackWhiteItem(1, "+380671112233", "Работа", false));
        sms("+380671112233", "Привет");
        // This row is read with no idle broadcast in between.
        c = App.database.query("SELECT is_sms, body_sms FROM CallHistory WHERE number = ?", new Object[]{"+380671112233"});
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("1 Привет", c.getInt(0) + " " + c.getString(1));
        c.close();
    }

    @Test
    public void aBlockedCallIsEndedWithANotificationAndASafeContactIsAnsweredAfterFiveSeconds() {
        ShadowSettings.setCanDrawOverlays(true);
        PrefsStore.putPreference("block_spam_calls", true);
        PrefsStore.putPreference("auto_answer_for_safe_number", true);
        contact("+380671111111", "Мама");
        start();
        // block_spam_calls ends the spam call at once: there is no popup, autoAnswerState is 2,
        // and notification 1 is replaced by one naming the number and the server's comment.
        ring("+380501112233");
        assertEquals(List.of("end"), Telecom.calls);
        assertEquals(2, service.autoAnswerState);
        assertNull(service.popupView);
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(R.drawable.ic_phone_block_call_white_24, n.getSmallIcon().getResId());
        assertEquals("+380501112233\nРеклама кредитов", text(n));
        phoneState(EXTRA_STATE_IDLE, null);

        ring("+380671111111");
        // The safe contact gets a popup and a dismiss timer.
        assertNotNull(service.popupView);
        // the 5 s timer's task, run now
        service.dismissTimer.cancel();
        // Cancelling the timer and running a new DismissTask does the timer's work without the
        // wait; with auto_answer_for_safe_number set, it accepts the call, removes the popup and
        // clears dismissTimer.
        service.new DismissTask().run();
        assertEquals(List.of("end", "accept"), Telecom.calls);
        assertNull(service.popupView);
        assertNull(service.dismissTimer);
    }

    @Test
    public void whenTheCallEndsItsHistoryRowIsWrittenOnce() {
        PrefsStore.putPreference("block_spam_calls", true);
        start();
        ring("+380501112233");
        phoneState(EXTRA_STATE_IDLE, null);
        // The second idle must not add another history row.
        phoneState(EXTRA_STATE_IDLE, null);
        Cursor c = App.database.query("SELECT number, comment, status, status_from, is_spam FROM CallHistory", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("+380501112233 Реклама кредитов 2 7 1", c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getInt(3) + " " + c.getInt(4));
        c.close();
        // The idle broadcast resets autoAnswerState from 2 to 0.
        assertEquals(0, service.autoAnswerState);
    }

    @Test
    public void theWatchdogRestartsAStoppedServiceAndReArmsItselfAndBootStartsItWhenSet() {
        // The watchdog interval is stored as text, 30 seconds, the way the settings screen stores
        // it.
        PrefsStore.putPreference("check_time_protection_task_killer", "30");
        start();
        AlarmManager am = app.getSystemService(AlarmManager.class);
        shadowOf(am).fireAlarm(alarm());
        shadowOf(getMainLooper()).idle();
        // Firing the alarm makes its receiver enqueue AlarmJobIntentService as job 1000.
        assertEquals(AlarmJobIntentService.class.getName(), app.getSystemService(JobScheduler.class).getPendingJob(1000).getService().getClassName());

        // the job AlarmReceiver enqueued; the service still runs
        AlarmJobIntentService job = Robolectric.buildService(AlarmJobIntentService.class).create().get();
        long now = System.currentTimeMillis();
        // While MainService runs, the job starts nothing and only re-arms the alarm about 30 000
        // ms ahead, within one second.
        job.onHandleWork(new Intent("ua.com.it-kubik-service.intent.action.ALARM"));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(Math.abs(alarm().triggerAtTime - now - 30_000) < 1000);

        controller.destroy();
        job.onHandleWork(new Intent("ua.com.it-kubik-service.intent.action.ALARM"));
        // After destroy the same job starts MainService again, and alarm() checks that exactly one
        // alarm is still pending.
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        alarm();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        // BOOT_COMPLETED starts the service only once run_after_reboot is set.
        assertNull(shadowOf(app).getNextStartedService());
        PrefsStore.putPreference("run_after_reboot", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
