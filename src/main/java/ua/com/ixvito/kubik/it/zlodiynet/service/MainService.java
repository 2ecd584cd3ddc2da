/*
 * Runs as a sticky foreground service that screens incoming calls and SMS by number and reacts
 * with an overlay popup, an ended call or an auto-answered call. onStartCommand registers the
 * phone-state and SMS receivers, takes a timed wake lock and enqueues two network-bound periodic
 * WorkManager jobs unless their tags are already scheduled, and onDestroy undoes these steps. Each
 * incoming number goes to CallCheckTask. Its background step walks a hidden-number rule, contacts,
 * the local lists, a foreign-number rule, a hashed local lookup and a remote API, stops at the
 * first that yields an entry and stores it in currentCall. Its main-thread step then reads
 * currentCall to call endCall, to schedule DismissTask for answerCall, or to call showPopup.
 * showPopup and removePopup share the overlay state held in popupView and windowManager.
 */
package ua.com.ixvito.kubik.it.zlodiynet.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.internal.telephony.ITelephony;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import retrofit2.Call;
import retrofit2.Response;

import app.util.Logger;
import app.util.NotificationHelper;
import util.PhoneNumberDao;
import app.util.PrefsStore;

import app.control.ServiceController;

import app.message.BundleUtils;
import app.message.StopServiceListener;
import app.message.CloseServiceListener;
import app.message.CallBlockCloseListener;

import model.PhoneNumber;

import model.CallHistoryEntity;

import crypto.CipherState;

import network.NetworkUtils;

import app.util.PermissionHelper;

import work.WorkUtils;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataNumber;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWork;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWorkMsg;

public class MainService extends Service {
    /**
     * Both receivers are registered and unregistered together, so onDestroy and onStartCommand
     * test only phoneStateReceiver before unregistering the pair.
     */
    public BroadcastReceiver phoneStateReceiver;
    public BroadcastReceiver smsReceiver;
    /**
     * Set by showPopup and used by removePopup to take the overlay down, so it must be the same
     * manager that added popupView.
     */
    public WindowManager windowManager;
    /**
     * Non-null while an overlay is up; showPopup draws nothing new until removePopup sets it back
     * to null.
     */
    public ViewGroup popupView;
    /**
     * Filled through reflection by endCall and answerCall below API 28; each of those calls
     * overwrites it.
     */
    public ITelephony telephony;
    /**
     * Holds the result of the latest CallCheckTask. It is cleared in onPreExecute, set at the end
     * of doInBackground, and read by onPostExecute and showPopup.
     */
    public PhoneNumber currentCall;
    /**
     * Starts at 0 and becomes 2 only after endCall succeeds in onPostExecute; showPopup passes its
     * current value into each saved history entry.
     */
    public int autoAnswerState = 0;
    public AppDatabase database;
    /**
     * Built lazily in doInBackground on the first connected lookup and dropped when the device is
     * offline or the service is destroyed, so the next online lookup builds a fresh one.
     */
    public ApiService apiService;
    /**
     * Replaced on every onStartCommand. Each lock is acquired with a one-minute timeout, so it
     * releases itself even if onDestroy does not run.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Non-null only between onPostExecute scheduling a DismissTask and that task's run.
     */
    public Timer dismissTimer;
    /**
     * True while a call is being checked and false while an SMS is; doInBackground sets it from
     * the SMS flag.
     */
    public boolean checkInProgress = false;

    public MainService() { }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("service onCreate");
        // The service uses the application's database instance rather than opening its own.
        database = App.database;

        // An empty stored secure ID is reset through PrefsStore here, before any lookup in
        // doInBackground reads it for the remote request.
        if (PrefsStore.getSecureId().isEmpty()) {
            PrefsStore.resetSecureId();
        }

        String content = getString(R.string.notification_message_default);
        Notification notification = NotificationHelper.showNotification(content, 0);
        // Notification id 1 is the same id that onDestroy cancels directly below API 23.
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug("service onDestroy");
        if(wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // On API 23 and above stopForeground(true) removes the foreground notification; on older
        // versions it is cancelled by its id 1.
        boolean dismissNotification = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dismissNotification = true;
        }
        if (dismissNotification) {
            stopForeground(true);
        } else {
            NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        }
        // unregisterReceiver throws for a receiver that was never registered, so this check keeps
        // onDestroy from failing when onStartCommand never ran.
        if (null != phoneStateReceiver) {
            unregisterReceiver(phoneStateReceiver);
            unregisterReceiver(smsReceiver);
        }
        // Clears the shared running flag and broadcasts the new state, mirroring what
        // onStartCommand does at its end.
        App.getInstance().serviceRunning = false;
        ServiceController.sendStateBroadcast();
        // The alarm is cancelled only under the same preference test that onStartCommand uses
        // before scheduling it.
        if (!PrefsStore.getBooleanPref("turn_off_protection_task_killer")) {
            AlarmReceiver.cancelAlarm();
        }

        apiService = null;

        // Cancels the periodic work by tag; onStartCommand enqueues the update and message tags
        // again on the next start.
        WorkUtils.cancel(this, "periodic_update_data_from_db");
        WorkUtils.cancel(this, "periodic_restruct_data_from_db");
        WorkUtils.cancel(this, "periodic_load_data_msg_from_db");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Low memory drops the periodic jobs but leaves the receivers and any popup in place. The
        // next onStartCommand enqueues each job again whenever its tag check reports it
        // unscheduled.
        WorkUtils.cancel(this, "periodic_update_data_from_db");
        WorkUtils.cancel(this, "periodic_restruct_data_from_db");
        WorkUtils.cancel(this, "periodic_load_data_msg_from_db");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug( "service onStartCommand");
        // A repeated start replaces the receivers of the previous one.
        if (null != phoneStateReceiver) {
            unregisterReceiver(phoneStateReceiver);
            unregisterReceiver(smsReceiver);
        }
        phoneStateReceiver = new PhoneStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        // Priority 100 places this receiver ahead of lower-priority receivers when the broadcast
        // is delivered in order.
        filter.setPriority(100);
        registerReceiver(phoneStateReceiver, filter);
        smsReceiver = new SmsReceiver();
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may stay off.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.ua.it-kubik-service:MainServiceWakeLock");
        if(wakeLock != null) {
            // 60 * 1000L is 60000 ms. The lock releases itself after one minute, and onDestroy
            // releases it sooner if it is still held.
            wakeLock.acquire(60 * 1000L);
        }

        // The database update job repeats every 24 hours, well above WorkManager's 15-minute
        // minimum period.
        long repeatInterval = 24;
        TimeUnit repeatIntervalTimeUnit = TimeUnit.HOURS;
        // The tag check keeps repeated onStartCommand calls from enqueueing a second copy of the
        // same periodic job.
        boolean isScheduled = WorkUtils.isScheduled("periodic_update_data_from_db");
        UUID uuid;
        if(!isScheduled) {
            // Input for LoadDataWork: job mode 2, no database clear, and the automatic flag set.
            Map<String, Object> mapBundle = new HashMap<String, Object>();
            mapBundle.put("job_mode", 2);
            mapBundle.put("clear_db", false);
            mapBundle.put("key_wm_automatic_db", true);
            Data data = new Data(mapBundle);
            Data.toByteArrayInternal(data);

            // The job waits until any network is connected.
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(LoadDataWork.class, repeatInterval, repeatIntervalTimeUnit).addTag("periodic_update_data_from_db").setInputData(data).setConstraints(constraints).build();
            WorkManager.getInstance(App.getInstance()).enqueue(workRequest);
            uuid = workRequest.getId();
        } else {
            uuid = App.getNullUuid();
        }

        isScheduled = WorkUtils.isScheduled("periodic_load_data_msg_from_db");
        if(!isScheduled) {
            // The message job repeats every 12 hours with message-load mode -1 and the same
            // network constraint.
            repeatInterval = 12;
            repeatIntervalTimeUnit = TimeUnit.HOURS;

            Map<String, Object> mapBundle = new HashMap<String, Object>();
            mapBundle.put("key_load_msg_mode", -1);
            Data data = new Data(mapBundle);
            Data.toByteArrayInternal(data);

            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(LoadDataWorkMsg.class, repeatInterval, repeatIntervalTimeUnit).addTag("periodic_load_data_msg_from_db").setInputData(data).setConstraints(constraints).build();
            WorkManager.getInstance(App.getInstance()).enqueue(workRequest);
            uuid = workRequest.getId();
        } else {
            uuid = App.getNullUuid();
        }

        // Marks the service as running for the rest of the app and broadcasts that state.
        App.getInstance().serviceRunning = true;
        ServiceController.sendStateBroadcast();
        if (!PrefsStore.getBooleanPref("turn_off_protection_task_killer")) {
            // Scheduled unless turned off by the same preference that onDestroy checks before
            // cancelling.
            AlarmReceiver.scheduleAlarm(true);
        }

        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent. The intent is not read here, so a
        // null one changes nothing.
        return Service.START_STICKY;
    }

    /**
     * onPostExecute schedules this task five seconds after a contact's call popup is shown, when
     * auto-answer is on; it runs on the Timer's own thread.
     */
    public class DismissTask extends TimerTask {
        @Override
        public void run() {
            // The popup is removed only if answering reported success. Either way the timer is
            // cancelled, which ends its thread, and its field is cleared afterwards.
            if (answerCall(MainService.this)) {
                removePopup(MainService.this);
            }
            dismissTimer.cancel();
            dismissTimer = null;
        }
    }

    /**
     * Joins the parts of an incoming SMS and checks the sender through the same lookup as a call.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Incoming SMS are checked only while "get_sms" is on.
            if (!PrefsStore.getBooleanPref("get_sms")) {
                return;
            }
            // A long SMS arrives in parts; the body is their texts in order.
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            String body = "";
            for (SmsMessage message : messages) {
                body += message.getMessageBody();
            }
            // The sender is read from the first part, since all parts of one SMS share it.
            String phoneNumber = messages[0].getOriginatingAddress();
            Logger.logDebug("SMS, вызываем ProcessNumber -> " + phoneNumber);
            // The arguments are the number, the SMS flag true and the body, in the order
            // doInBackground casts them.
            new CallCheckTask(null).execute(phoneNumber, true, body);
        }
    }

    /**
     * Runs one lookup per incoming number. doInBackground decides a PhoneNumber entry off the main
     * thread, and onPostExecute acts on it on the main thread.
     */
    public class CallCheckTask extends AsyncTask<Object, Object, Object> {
        public CallCheckTask(PhoneStateReceiver receiver) {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared on the main thread before the lookup starts, so an entry from a previous
            // check is not left in place.
            currentCall = null;
        }
        @Override
        public Object doInBackground(Object... args) {
            boolean responseResult = false;
            // args must be the number String, a Boolean SMS flag and the SMS body, in that order;
            // a null flag would fail when unboxed.
            String number = (String) args[0];
            Bundle bundleSMS = BundleUtils.createResultBundle("is_SMS", (Boolean) args[1], "body_SMS", (String) args[2]);

            checkInProgress = !bundleSMS.getBoolean("is_SMS");
            // A null number is turned into an empty string so the string calls below do not throw.
            if (number == null) {
                number = "";
            }
            Logger.logDebug("Входящий номер телефона " + number);
            PhoneNumber callInfo = null;
            // A hidden number with "block_hide_calls" on returns at once with a special type 1
            // entry. The contact, list, hash and remote lookups are all skipped for it.
            if (PrefsStore.getBooleanPref("block_hide_calls")) {
                if (number.isEmpty()) {
                    callInfo = new PhoneNumber(getString(R.string.title_hide_number), getString(R.string.title_hide_number),
                            -1, false, false, true, 1, false, false, bundleSMS.getBoolean("is_SMS"), bundleSMS.getString("body_SMS"));
                    currentCall = callInfo;
                    return bundleSMS;
                }
            }

            // The contact lookup writes its outcome here: "result" true with the contact name in
            // "message". It stays false when contacts are not read or the query finds nothing.
            Bundle bundle = BundleUtils.createResultBundle("result", false, "message", "");
            boolean getContacts = false;
            // Contacts are read only when the permission is granted and "get_contacts" is on as
            // well.
            if(PermissionHelper.hasContactsPermission(getApplicationContext())) {
                getContacts = PrefsStore.getBooleanPref("get_contacts");
            }
            if (getContacts) {
                ContentResolver contResolver = getContentResolver();
                // PhoneLookup's filter URI matches the number against contacts' phone numbers, and
                // Uri.encode escapes characters such as '+' for the path segment.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                Cursor cur = contResolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                if (cur != null) {
                    // moveToFirst on an empty cursor returns false, so the name is read only when
                    // getCount is non-zero.
                    cur.moveToFirst();
                    int nameFieldColumnIndex = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    String contactName = cur.getCount() != 0 ? cur.getString(nameFieldColumnIndex) : "";
                    responseResult = cur.getCount() != 0;
                    cur.close();
                    bundle.putBoolean("result", responseResult);
                    bundle.putString("message", contactName);
                }
            }

            responseResult = bundle.getBoolean("result");
            // A contact match skips every list and lookup below and goes straight to the type 4
            // entry in the else branch.
            if (!responseResult) {
                List<PhoneNumber> list = database.getBlackWhiteListDao().getAllAsList();
                // listType 1 entries are scanned in full before listType 0 entries, so a number
                // matching both gets type 3. Matching is by substring: an entry "0441234" matches
                // "+380441234567".
                for (PhoneNumber entry : list) {
                    if (entry.listType == 1 && number.indexOf(entry.getNumber(), 0) != -1) {
                        // The flags are set on the loaded entry object itself, which then becomes
                        // currentCall.
                        entry.type = 3;
                        entry.isDanger = false;
                        entry.isNotDanger = true;
                        entry.isSpecial = false;
                        entry.isSms = bundleSMS.getBoolean("is_SMS");
                        entry.bodySms = bundleSMS.getString("body_SMS");
                        callInfo = entry;
                        break;
                    }
                }
                if (callInfo == null) {
                    for (PhoneNumber entry : list) {
                        // Adaptive entries take no part in this substring scan.
                        if ((entry.listType == 0) && (!entry.isAdaptive)) {
                            if (number.indexOf(entry.getNumber(), 0) != -1) {
                                //диапазоны номеров
                                entry.isSpecial = !PrefsStore.getBooleanPref("do_not_block_calls_for_template");
                                // cachedNumber keeps the full incoming number, because the matched
                                // entry's own number may be only part of it.
                                entry.cachedNumber = number;
                                entry.type = 2;
                                entry.isSms = bundleSMS.getBoolean("is_SMS");
                                entry.bodySms = bundleSMS.getString("body_SMS");
                                callInfo = entry;
                                break;
                            }
                        }
                    }
                    if (callInfo == null) {
                        boolean special = false;
                        // With block_foreign_calls on, a number that does not start with the
                        // stored country code becomes a special type 5 entry and skips both
                        // lookups below. For example, with code "+380", the number "+48123456789"
                        // gives indexOf -1, not 0, and is marked.
                        if (PrefsStore.getBooleanPref("block_foreign_calls")) {
                            String strPrefsCountryCode = PrefsStore.getStringPref("country_code");
                            int position = number.indexOf(strPrefsCountryCode, 0);
                            if (position != 0) {
                                callInfo = new PhoneNumber(number, number,
                                        -1, false, false, true, 5, false, false, bundleSMS.getBoolean("is_SMS"), bundleSMS.getString("body_SMS"));
                                special = true;
                            }
                        }
                        if (!special) {

                            // The cipher state is created on first use through initCipher. If it
                            // is still null afterwards, the hashed lookup is skipped and only the
                            // remote lookup can match.
                            CipherState cipherState = App.getInstance().cipher;
                            if(cipherState == null) {
                                App.getInstance().initCipher();
                                cipherState = App.getInstance().cipher;
                            }

                            if(cipherState != null) {
                                byte[] encodedData = null;
                                try {
                                    // The cipher is reinitialised with the same key and IV on
                                    // every check, so the same number gives the same ciphertext
                                    // each time; that is what lets it serve as a lookup hash.
                                    cipherState.cipher.init(Cipher.ENCRYPT_MODE, cipherState.key, cipherState.iv);
                                    // getBytes uses the platform default charset.
                                    encodedData = cipherState.cipher.doFinal(number.getBytes());
                                    encodedData = Base64.encode(encodedData, Base64.DEFAULT);
                                } catch(Exception e) {
                                    Logger.logError(e.getLocalizedMessage());
                                }
                                // Base64.DEFAULT wraps output with line breaks and ends it with a
                                // newline. All of them are stripped so the lookup string is a
                                // single unbroken line. A failed encryption gives a null hash,
                                // which matches no row, so the remote lookup follows.
                                String hash = encodedData == null ? null : new String(encodedData).replaceAll("\n", "");
                                cipherState.reset();
                                // Only the first matching row is used.
                                List<PhoneNumber> listInBase = database.getTelephoneNumberDao().searchHashNumberAsList(hash);
                                if (listInBase.size() != 0) {
                                    callInfo = listInBase.get(0);
                                    // Whether this stored entry is blocked follows the user's
                                    // preferences for its flags.
                                    callInfo.isSpecial = isBlockedByPrefs(callInfo);
                                    callInfo.type = 6;
                                    callInfo.isSms = bundleSMS.getBoolean("is_SMS");
                                    callInfo.bodySms = bundleSMS.getString("body_SMS");
                                }
                            }

                            if (callInfo == null) {

                                // The remote API is asked only while connected; offline,
                                // apiService is dropped so that a fresh one is built later.
                                if(NetworkUtils.isConnected()) {
                                    if (apiService == null) {
                                        // getAPIServiceCatchError returns either the service or a
                                        // String. A String counts as failure and leaves apiService
                                        // null for this check.
                                        Object service = RetrofitApiUtils.getAPIServiceCatchError();
                                        apiService = service instanceof String ? null : (ApiService) service;
                                    }
                                    String secureId = PrefsStore.getSecureId();
                                    if (apiService != null) {
                                        try {
                                            Logger.logDebug("Запрос к удаленной базе");
                                            // The request sends the endpoint path, the secure ID
                                            // and the plain number.
                                            Call<List<RetrofitDataNumber>> call = apiService.getDataByNumber("zlodiy/hs/getDataByNumber_version3", secureId, number);
                                            // execute() blocks until the response arrives, so it
                                            // may only run on this background thread. Only
                                            // IOException is caught. An unsuccessful response, an
                                            // empty body or a first item that is not present all
                                            // leave callInfo null and fall through to the defaults.
                                            Response<List<RetrofitDataNumber>> response = call.execute();
                                            if (response.isSuccessful()) {
                                                List<RetrofitDataNumber> items = response.body();
                                                if (items != null && items.size() != 0) {
                                                    RetrofitDataNumber item = items.get(0);
                                                    if (item.isPresent()) {
                                                        // Remote entries are built with listType 3 and type
                                                        // 7 from the item's number, comment and flags.
                                                        callInfo = new PhoneNumber(item.getNumber(), item.getComment(), 3,
                                                                item.isNotDanger(), item.isSpam(), false, 7, item.isUndefined(), false, bundleSMS.getBoolean("is_SMS"), bundleSMS.getString("body_SMS"));
                                                        callInfo.isSpecial = isBlockedByPrefs(callInfo);
                                                    }
                                                }
                                            }
                                        } catch (IOException e) {
                                            Logger.logDebug(e.getLocalizedMessage());
                                        }
                                    }
                                } else {
                                    apiService = null;
                                }

                                // This is the last resort when no source matched. With the contacts
                                // looked up above and "block_calls_that_are_not_in_contact" on, the
                                // number is marked special with listType 4. Otherwise special
                                // follows "block_undefined_calls". Either way callInfo has type 8,
                                // so currentCall is never left null on this path.
                                if (callInfo == null) {
                                    if (getContacts && PrefsStore.getBooleanPref("block_calls_that_are_not_in_contact")) {
                                        special = true;
                                        callInfo = new PhoneNumber(number, getString(R.string.history_call_undefined),
                                                4, false, false, true, 8, true, false, bundleSMS.getBoolean("is_SMS"), bundleSMS.getString("body_SMS"));
                                    }
                                    if (!special) {
                                        special = PrefsStore.getBooleanPref("block_undefined_calls");
                                        callInfo = new PhoneNumber(number, getString(R.string.history_call_undefined),
                                                -1, false, false, special, 8, true, false, bundleSMS.getBoolean("is_SMS"), bundleSMS.getString("body_SMS"));
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The contact name found above becomes the entry's comment. Type 4 marks a
                // contact, which onPostExecute may auto-answer and showPopup colours green.
                String phoneNumberName = bundle.getString("message");

                callInfo = new PhoneNumber(number, phoneNumberName,
                        -1, true, false, false, 4, false, false, bundleSMS.getBoolean("is_SMS"), bundleSMS.getString("body_SMS"));
            }
            currentCall = callInfo;
            // The SMS bundle is passed on so onPostExecute can choose between the SMS popup and
            // the call handling.
            return  bundleSMS;
        }

        @Override
        public void onPostExecute(Object object) {
            Bundle bundleSMS = (Bundle)object;
            // Reads the entry that doInBackground stored before returning.
            String number = currentCall.getNumber();

            if (number != null) {
                String msg = bundleSMS.getBoolean("is_SMS") ? bundleSMS.getString("body_SMS") : "";
                // For a dangerous number, an SMS only shows the SMS popup. A call is ended when it
                // is special. If the end succeeded, autoAnswerState becomes 2 and no popup is
                // shown. If it failed, execution falls through to the info popup.
                if (currentCall.isDanger) {
                    if (bundleSMS.getBoolean("is_SMS")) {
                        showPopup(MainService.this, R.layout.activity_sms_info, msg);
                        return;
                    } else {
                        boolean end = endCall(MainService.this, currentCall.isSpecial);
                        if (!PrefsStore.getBooleanPref("do_not_disturb")) {
                            NotificationHelper.showNotification(currentCall.getNumber() + "\n" + currentCall.getDisplayComment(), 1);
                        }
                        if (end) {
                            autoAnswerState = 2;
                            return;
                        }
                    }
                } else {
                    if (bundleSMS.getBoolean("is_SMS")) {
                        showPopup(MainService.this, R.layout.activity_sms_info, msg);
                        return;
                    }
                    // Only contact matches (type 4) can be auto-answered. The answer comes after a
                    // 5000 ms delay on the timer thread, while the popup is already showing.
                    if (currentCall.type == 4) {
                        if (PrefsStore.getBooleanPref("auto_answer_for_safe_number")) {
                            dismissTimer = new Timer();
                            DismissTask dismissTask = new DismissTask();
                            dismissTimer.schedule(dismissTask, 5000);
                        }
                    }
                }
                // Calls that were not ended reach here, and msg is empty for them.
                showPopup(MainService.this, R.layout.activity_info, msg);
            }
        }
    }

    /**
     * The first matching flag picks the preference: spam, then dangerous-and-not-undefined, then
     * undefined. If none matches, or the entry is null, the result is false.
     */
    public final boolean isBlockedByPrefs(PhoneNumber phoneNumber) {
        if(phoneNumber == null) {
            return false;
        }

        String prefName;
        // For example, an entry flagged both spam and undefined is judged by "block_spam_calls"
        // alone.
        if(phoneNumber.isSpam) {
            prefName = "block_spam_calls";
        } else if (phoneNumber.isDanger && !phoneNumber.isUndefined) {
            prefName = "block_calls";
        } else if (phoneNumber.isUndefined) {
            prefName = "block_undefined_calls";
        } else {
            return false;
        }
        return PrefsStore.getBooleanPref(prefName);
    }

    /**
     * Does nothing when no popup is up. Clearing popupView lets the next showPopup draw again.
     */
    public static void removePopup(MainService context) {
        if (context.popupView != null){
            context.windowManager.removeView(context.popupView);
            context.popupView = null;
        }
    }

    /**
     * Ends the call only when special is true; otherwise it returns false without touching the
     * call. On API 28 and above it uses TelecomManager, and below that the hidden ITelephony
     * through reflection.
     */
    public static boolean endCall(MainService context, boolean special) {
        boolean endResult = false;
        if (special) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager tm = (TelecomManager) context.getSystemService(TELECOM_SERVICE);
                if (tm != null) {
                    try {
                        // On API 30 tm.endCall runs only when the check reports MODIFY_PHONE_STATE
                        // as not granted. The method returns true whenever no exception was
                        // thrown, whether or not endCall ran.
                        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                            if (PermissionHelper.checkPermission(context.getApplicationContext(), Manifest.permission.MODIFY_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                tm.endCall();
                            }
                        } else {
                            tm.endCall();
                        }
                        return true;
                    } catch (Exception e) {
                        // TelecomManager.endCall throws SecurityException without
                        // ANSWER_PHONE_CALLS; the failure is logged and false is returned.
                        Logger.logError(e.getLocalizedMessage());
                    }
                }
            } else {
                // Java reflection to gain access to TelephonyManager's ITelephony getter
                String errorMessage = null;
                TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
                Class<?> c = null;
                try {
                    // The runtime class of the TelephonyManager instance is loaded so that its
                    // non-public getITelephony can be found. A null manager raises
                    // NullPointerException, which is caught here.
                    c = Class.forName(tm.getClass().getName());
                } catch (ClassNotFoundException | ClassCastException | NullPointerException e) {
                    errorMessage = e.getLocalizedMessage();
                }
                if (c != null) {
                    Method m = null;
                    try {
                        m = c.getDeclaredMethod("getITelephony");
                    } catch (SecurityException | NoSuchMethodException | NullPointerException e) {
                        errorMessage = e.getLocalizedMessage();
                    }
                    if (m != null) {
                        // getITelephony is not public, so access checks must be switched off
                        // before invoking it.
                        m.setAccessible(true);
                        try {
                            context.telephony = (ITelephony) m.invoke(tm);
                            try {
                                // The hidden endCall reports whether the call was ended, and that
                                // value is returned as is.
                                return context.telephony.endCall();
                            } catch(NullPointerException e1) {
                                errorMessage = e1.getLocalizedMessage();
                            } catch(Exception e1) {
                                errorMessage = e1.getLocalizedMessage();
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            errorMessage = e.getLocalizedMessage();
                        }
                    }
                }
                // Only the last failure reaches the log, and false is then returned.
                Logger.logError(errorMessage);
            }
        }
        return endResult;
    }

    /**
     * Below API 28 the hidden ITelephony is used. If answerRingingCall throws anything other than
     * NullPointerException, the TelecomManager path is tried as a fallback on API 26 and above.
     */
    public static boolean answerCall(MainService context) {
        // Stays false on the reflection path, which returns directly on success or through the
        // fallback.
        boolean answerResult = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above the hidden interface is not tried at all.
            answerResult = context.acceptCallApi28();
        } else {
            String errorMessage = null;
            // Java reflection to gain access to TelephonyManager's ITelephony getter
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> c = null;
            try {
                c = Class.forName(tm.getClass().getName());
            } catch (ClassNotFoundException | ClassCastException | NullPointerException e) {
                errorMessage = e.getLocalizedMessage();
            }
            if(c != null) {
                Method m = null;
                try {
                    m = c.getDeclaredMethod("getITelephony");
                } catch (SecurityException | NoSuchMethodException | NullPointerException e) {
                    errorMessage = "c.getDeclaredMethod(\"getITelephony\")" + e.getLocalizedMessage();
                }
                if(m != null) {
                    m.setAccessible(true);
                    try {
                        // A null ITelephony makes answerRingingCall throw NullPointerException.
                        // That case is caught separately and ends in false without the fallback.
                        context.telephony = (ITelephony) m.invoke(tm);
                        try {
                            context.telephony.answerRingingCall();
                            return true;
                        } catch (NullPointerException e1) {
                            errorMessage = e1.getLocalizedMessage();
                        } catch (Exception e1) {
                            errorMessage = "answerRingingCall() " + e1.getLocalizedMessage();
                            Logger.logError(errorMessage);
                            // TelecomManager can accept a call only from API 26.
                            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.acceptCallApi28();
                        }
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        errorMessage = "m.invoke(tm) " + e.getLocalizedMessage();
                    }
                }
            }
            // Reached on each reflection failure, before false is returned.
            Logger.logError(errorMessage);
        }

        return answerResult;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public final boolean acceptCallApi28() {
        String errorMessage = null;
        TelecomManager tm;
        tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        if (tm == null) {
            return false;
        }
        try {
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                if (PermissionHelper.checkPermission(getApplicationContext(), Manifest.permission.MODIFY_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    tm.acceptRingingCall();
                }
            } else {
                tm.acceptRingingCall();
            }

            return true;
        } catch (Exception e) {
            // Without ANSWER_PHONE_CALLS, acceptRingingCall throws SecurityException, which lands
            // here.
            errorMessage = e.getLocalizedMessage();
            Logger.logError(errorMessage);
        }
        return false;
    }

    /**
     * Inflates the given layout, fills it from currentCall and adds it as an overlay window. It
     * does nothing while a popup is already up, when overlays are not allowed, or when
     * "do_not_show_activity" is on. resourceLayoutId picks the call layout (activity_info) or the
     * SMS layout, and strMsg is the SMS text.
     */
    public static void showPopup(MainService context, int resourceLayoutId, String strMsg) {
        if(context.popupView == null) {
            boolean overlayAllowed = false;
            Intent[] intents = PhoneNumberDao.settingsIntents;

            int systemVersion = Build.VERSION.SDK_INT;
            // Below API 23 the overlay permission is granted at install, so there is no runtime
            // check; from API 23 on, Settings.canDrawOverlays reports it.
            if (systemVersion < Build.VERSION_CODES.M) {
                overlayAllowed = true;
            } else {
                overlayAllowed = Settings.canDrawOverlays(context);
            }
            if (overlayAllowed) {
                if (!PrefsStore.getBooleanPref("do_not_show_activity")) {
                    context.windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                    Display display = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
                    Point sizePoint = new Point();
                    display.getSize(sizePoint);
                    // The popup is 20 px narrower than the screen, for example 1060 px on a 1080
                    // px wide display.
                    int width = sizePoint.x;

                    context.popupView = (ViewGroup) inflater.inflate(resourceLayoutId, null);
                    WindowManager.LayoutParams layoutParams = null;
                    // From API 26 an app's overlays must use TYPE_APPLICATION_OVERLAY.
                    // FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutParams = new WindowManager.LayoutParams(width - 20, WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                                PixelFormat.TRANSLUCENT);
                    } else {

                        // Older versions use the TYPE_SYSTEM_ERROR system window type and hide the
                        // status and navigation bars through the view's UI flags.
                        layoutParams = new WindowManager.LayoutParams(width - 20, WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                PixelFormat.TRANSLUCENT);
                        context.popupView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }

                    String windowGravity = PrefsStore.getStringPref("window_gravity");
                    if (windowGravity == null || windowGravity.isEmpty()) {
                        windowGravity = "center";
                    }
                    // Any other stored value leaves gravity at the LayoutParams default.
                    switch (windowGravity) {
                        case "bottom":
                            layoutParams.gravity = Gravity.BOTTOM;
                            break;
                        case "top":
                            layoutParams.gravity = Gravity.TOP;
                            break;
                        case "center":
                            layoutParams.gravity = Gravity.CENTER;
                            break;
                    }

                    LinearLayout mainLayout = (LinearLayout) context.popupView.findViewById(R.id.linearLayoutActivityInfoMain);
                    LinearLayout lnLayoutAnswerClose = (LinearLayout) context.popupView.findViewById(R.id.lnBtnAnswer);
                    boolean showAboutCallOnly = PrefsStore.getBooleanPref("show_information_only_about_call");
                    // Hiding this row removes the answer and block buttons, and their listeners
                    // are then not set below.
                    if (showAboutCallOnly) {
                        lnLayoutAnswerClose.setVisibility(View.GONE);
                    }

                    layoutParams.windowAnimations = android.R.style.Animation_Translucent;
                    context.popupView.setVisibility(View.VISIBLE);

                    TextView tvComment = (TextView) context.popupView.findViewById(R.id.tvNumberPhone);
                    tvComment.setText(context.currentCall.getNumber());

                    tvComment = (TextView) context.popupView.findViewById(R.id.tvComment);
                    tvComment.setText(context.currentCall.getDisplayComment());

                    // When true, the call layout's image and buttons are used; otherwise the SMS
                    // text view is filled.
                    boolean callInfoMode = (resourceLayoutId == R.layout.activity_info);
                    // This is the same number view filled above, so the header colours below also
                    // tint the number line.
                    TextView textViewInfo = (TextView) context.popupView.findViewById(R.id.tvNumberPhone);

                    LinearLayout linearLayoutInfo = (LinearLayout) context.popupView.findViewById(R.id.linearLayout);
                    linearLayoutInfo.setBackgroundColor(context.getResources().getColor(R.color.colorRed));

                    LinearLayout closeLayout = (LinearLayout) context.popupView.findViewById(R.id.lnBtnClose);
                    closeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                    // The first matching rule wins: type 4, then blocked, then visible, then
                    // active; each colours the header. A call matching none of them keeps the red
                    // background set above.
                    if (context.currentCall.type == 4) {
                        if (callInfoMode) {
                            CircleImageView imageDanger = context.popupView.findViewById(R.id.image_danger);
                            imageDanger.setImageResource(R.drawable.smile_200_200);
                        }
                        linearLayoutInfo.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                        textViewInfo.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                        closeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                    } else if (context.currentCall.isUndefined) {
                        linearLayoutInfo.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
                        closeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
                        if (callInfoMode) {
                            CircleImageView imageSpam = context.popupView.findViewById(R.id.image_danger);
                            imageSpam.setImageResource(R.drawable.undefined_user_200_200);
                        } else {
                            textViewInfo.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
                        }
                    } else if (context.currentCall.isSpam) {
                        linearLayoutInfo.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
                        closeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
                        if (callInfoMode) {
                            CircleImageView imageDanger = context.popupView.findViewById(R.id.image_danger);
                            imageDanger.setImageResource(R.drawable.spam_200_200);
                        } else {
                            textViewInfo.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
                        }
                    } else if (context.currentCall.isNotDanger) {
                        linearLayoutInfo.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                        closeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                        if (callInfoMode) {
                            CircleImageView imageDanger = context.popupView.findViewById(R.id.image_danger);
                            imageDanger.setImageResource(R.drawable.smile_200_200);
                        } else {
                            textViewInfo.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                            closeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                        }
                    }

                    // The call popup wires the answer and block buttons unless information-only
                    // mode hid them.
                    if (callInfoMode) {
                        if(!showAboutCallOnly) {
                            Button btnAnswer = (Button) context.popupView.findViewById(R.id.btnAnswer);
                            btnAnswer.setOnClickListener(new StopServiceListener(context));
                        }
                        if(!showAboutCallOnly) {
                            Button btnBlock = (Button) context.popupView.findViewById(R.id.btnBlock);
                            btnBlock.setOnClickListener(new CloseServiceListener(context));
                        }
                    } else {
                        TextView smsMsgTextView = (TextView) context.popupView.findViewById(R.id.tvSMSMsg);
                        smsMsgTextView.setMovementMethod(new ScrollingMovementMethod());
                        smsMsgTextView.setText(strMsg);
                        if(!PrefsStore.getBooleanPref("do_not_save_sms_to_history")) {
                            // Each SMS popup is saved to call history with the current
                            // autoAnswerState unless "do_not_save_sms_to_history" is on; call
                            // popups are not saved here.
                            CallHistoryEntity historyEntity = new CallHistoryEntity(context.currentCall, context.autoAnswerState);
                            context.database.getCallHistoryDao().insert(historyEntity); //call-log
                        }
                    }
                    TextView btnClose = (TextView) context.popupView.findViewById(R.id.btnClose);
                    // The close button is wired in both layouts.
                    btnClose.setOnClickListener(new CallBlockCloseListener(context));

                    // The view is added only after its content and listeners are set. popupView
                    // has been non-null since inflation, so no second popup is drawn until
                    // removePopup runs.
                    context.windowManager.addView(context.popupView, layoutParams);
                }
            }
        }
    }

}
