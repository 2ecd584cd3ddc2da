/*
 * On a broadcast, starts MainService only when the run_after_reboot preference is true. It uses
 * startForegroundService on Oreo and later, and startService before that.
 */
package ua.com.ixvito.kubik.it.zlodiynet.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.BuildVersion;
import app.util.Logger;
import app.util.PrefsStore;

public class ActionBootCompleted extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("Есть контакт!");
        // When the preference is false the receiver only logs and nothing starts.
        if (!PrefsStore.getBooleanPref("run_after_reboot")) return;
        Logger.logDebug("Запуск сервиса !");
        Intent serviceIntent = new Intent(context, MainService.class);
        if (BuildVersion.isOreoOrLater()) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
