/*
 * Static check of the network state through the system ConnectivityManager.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public class NetworkUtils {

    /**
     * Private constructor: the class is used only through its static method.
     */
    private NetworkUtils() {
    }

    // True when the active network is connected
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both end in false.
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
