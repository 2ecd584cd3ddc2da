// Stand-in for the Google Mobile Ads SDK's client log.
package logging;

import android.util.Log;

public class AdLog {

    public static void i(String message) {
        Log.i("Ads", message);
    }
}
