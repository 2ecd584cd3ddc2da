// Stand-in for the Google Mobile Ads SDK's client log (F: info, n: error).
package q;

import android.util.Log;

public class b_2 {

    public static void F(String message) {
        Log.i("Ads", message);
    }

    public static void n(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
