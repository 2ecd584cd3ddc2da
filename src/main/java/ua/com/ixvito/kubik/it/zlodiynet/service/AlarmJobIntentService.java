package ua.com.ixvito.kubik.it.zlodiynet.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.util.BuildVersion;
import app.util.Logger;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

/**
 * Runs the work that AlarmReceiver enqueues on each alarm.
 */
public class AlarmJobIntentService extends JobIntentService {
    public static final int JOB_ID = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("AlarmJobIntentService onCreate");
    }

    /**
     * Starts MainService if it has stopped (only then: each start registers another phone-state
     * receiver), and arms the next alarm after the set delay.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        if (!App.getInstance().isServiceRunning(MainService.class)) {
            Intent serviceIntent = new Intent(this, MainService.class);
            if (BuildVersion.isOreoOrLater()) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
        AlarmReceiver.scheduleAlarm(false);
    }
}
