package ua.com.ixvito.kubik.it.zlodiynet.service;

import app.util.Logger;
import d0.h_2;

/**
 * Runs the work that AlarmReceiver enqueues on each alarm.
 */
public class AlarmJobIntentService extends h_2 {
    public static final int JOB_ID = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("AlarmJobIntentService onCreate");
    }
}
