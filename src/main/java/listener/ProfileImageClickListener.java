/*
 * Handles a tap on the drawer header's shield by sending a local broadcast that carries the click
 * flag.
 */
package listener;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ua.com.ixvito.kubik.it.zlodiynet.MainActivity;

/**
 * The shield in the drawer header: asks the history's ToggleReceiver to start or stop MainService.
 */
public class ProfileImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfileImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The action and the extra key must match exactly what the receiver registers for and
        // reads; otherwise the tap does nothing.
        Intent intent = new Intent("ua.com.it-kubik-service.local_broadcast_action");
        intent.putExtra("click_shied", true);
        LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
    }
}
