/*
 * Bridges the main activity and the background service. The constructor takes the activity as its
 * context and as both callback interfaces. startServiceCompat starts a service in the way the
 * running Android version requires. sendStateBroadcast posts a local broadcast on the action that
 * the toggle and status receivers listen to.
 */
package app.control;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import h3.x61;

import model.CallHistoryEntity;

import app.util.BuildVersion;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

import androidx.fragment.app.FragmentActivity;

public class ServiceController {

    public Context context;

    /**
     * MainActivity.onCreate assigns and registers this receiver, and onDestroy unregisters it.
     */
    public BroadcastReceiver receiver;
    public final ServiceHelper helper;
    public final ResultCallback callback;
    public final StateListener stateListener;
    public final x61 pending = new x61();

    public ServiceController(ServiceHelper helper, FragmentActivity activity) {
        this.helper = helper;
        this.context = activity;
        // The activity must implement both interfaces, or these casts throw ClassCastException
        // while the controller is being built.
        this.callback = (ResultCallback) activity;
        this.stateListener = (StateListener) activity;
    }

    /**
     * Sends mode 1 with no click_shied extra, so ToggleReceiver reads that flag as false and does
     * nothing with this broadcast.
     */
    public static void sendStateBroadcast() {
        Intent broadCastIntent = new Intent("ua.com.it-kubik-service.local_broadcast_action");
        broadCastIntent.putExtra("mode", 1);
        broadCastIntent.putExtra("result", true);
        broadCastIntent.putExtra("msg", "");
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(broadCastIntent);
    }

    public ComponentName startServiceCompat(Intent intent) {
        // Android requires a service started with startForegroundService to call startForeground
        // soon afterwards, or the system stops it.
        if (BuildVersion.isOreoOrLater()) {
            return context.startForegroundService(intent);
        } else {
            return context.startService(intent);
        }
    }

    public interface ResultCallback {

        void onResult(CallHistoryEntity entry, boolean foundInBase);
    }

    /**
     * Has no methods; it only constrains the cast in the constructor.
     */
    public interface StateListener {
    }

}
