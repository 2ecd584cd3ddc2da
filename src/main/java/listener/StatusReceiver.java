/*
 * Refreshes the main screen whenever the service reports its state: the shield follows whether
 * MainService is running, and the history list reloads.
 */
package listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua.com.ixvito.kubik.it.zlodiynet.MainActivity;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.CallHistoryAdapter;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

/**
 * Hears the service's state broadcast: the shield and the "service not running" notice follow
 * whether MainService runs.
 */
public class StatusReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public StatusReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setShieldIcon(App.getInstance().isServiceRunning(MainService.class));
        // The adapter stays null until the history has built its view, so the reload is skipped
        // until then.
        CallHistoryAdapter adapter = activity.callHistoryFragment.adapter;
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
