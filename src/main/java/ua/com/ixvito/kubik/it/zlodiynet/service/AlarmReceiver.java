/*
 * Keeps a watchdog loop alive with exact one-shot alarms. scheduleAlarm cancels any pending alarm,
 * then sets one that broadcasts to this receiver. onReceive hands the intent to
 * AlarmJobIntentService, which starts MainService if it is not running and calls
 * scheduleAlarm(false) to arm the next alarm. getAlarmPendingIntent builds the PendingIntent used
 * both to set and to cancel, so both paths must keep the same target, action and request code.
 */
package ua.com.ixvito.kubik.it.zlodiynet.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.app.JobIntentService;

import app.util.Logger;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("Catch AlarmReceiver");

        ComponentName cmp = new ComponentName(context, AlarmJobIntentService.class);
        // A null intent is rejected before enqueueWork, so nothing is enqueued.
        if (intent == null) {
            throw new IllegalArgumentException("work must not be null");
        }
        // Every alarm intent is enqueued for AlarmJobIntentService under job id 1000, and
        // JobIntentService runs that work on a background thread.
        JobIntentService.enqueueWork(context, cmp, 1000, intent);
        Logger.logDebug("set enqueueWork");

    }

    public static void cancelAlarm() {
        AlarmManager am = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            try {
                // Failures while cancelling are only logged, so scheduleAlarm still goes on to set
                // the new alarm.
                am.cancel(getAlarmPendingIntent());
            } catch (Exception e) {
                Logger.logError(e.getLocalizedMessage());
            }
        }
    }

    public static PendingIntent getAlarmPendingIntent() {

        Intent alarmIntent = new Intent(App.getInstance(), AlarmReceiver.class);
        alarmIntent.setAction("ua.com.it-kubik-service.intent.action.ALARM");
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for an equal intent before it
        // makes a new one.
        return PendingIntent.getBroadcast(App.getInstance(), 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static void scheduleAlarm(boolean first) {
        Context context = App.getInstance();
        // Cancelling first leaves at most one pending alarm from this receiver.
        cancelAlarm();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        // The default is 5 seconds. A positive number of seconds in
        // check_time_protection_task_killer replaces it: "30" gives 30000 ms. Zero, a negative
        // number, null or a non-numeric value all keep 5000 ms.
        long delay = DateUtils.SECOND_IN_MILLIS * 5;

        String timeChecking = PrefsStore.getStringPref("check_time_protection_task_killer");
        try {
            int seconds = Integer.parseInt(timeChecking);
            if (seconds > 0) {
                delay = seconds * 1000;
            }
        } catch (NumberFormatException ignored) { }

        long nextTime = System.currentTimeMillis();
        // With first set, the alarm fires at once; every other call adds the delay.
        if (!first) {
            nextTime = nextTime + delay;
        }
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older versions
        // use setExact.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            am.setExact(AlarmManager.RTC_WAKEUP, nextTime, getAlarmPendingIntent());
        } else {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, getAlarmPendingIntent());
        }
    }
}
