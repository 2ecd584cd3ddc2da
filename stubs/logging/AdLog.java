// Stand-in for the Google Mobile Ads SDK's client log (i: info, e: error).
package logging;

import android.util.Log;

public class AdLog {

    public static void i(String message) {
        Log.i("Ads", message);
    }

    public static void e(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
