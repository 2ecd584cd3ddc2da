/*
 * Toggles MainService when a local broadcast asks for it. The controller's context both builds the
 * explicit service intent and starts or stops the service.
 */
package app.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

public class ToggleReceiver extends BroadcastReceiver {

    public final ServiceController controller;

    public ToggleReceiver(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only broadcasts that set click_shied to true do anything. Any other broadcast on the
        // same action falls back to false and is ignored.
        boolean isClickShield = intent.getBooleanExtra("click_shied", false);
        if (isClickShield) {
            // start the service when it is not running, stop it otherwise
            boolean isServiceRunning = App.getInstance().isServiceRunning(MainService.class);
            Intent serviceIntent = new Intent(controller.context, MainService.class);
            if (!isServiceRunning) {
                controller.startServiceCompat(serviceIntent);
            } else {
                controller.context.stopService(serviceIntent);
            }
        }
    }
}
