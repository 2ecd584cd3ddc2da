// Stand-in for the Google Mobile Ads SDK's exception reporter chain (n_2.B.g); offline, e(Throwable, String) writes
// the report to the log.
package n2;

import android.util.Log;

public class n_2 {
    public static final n_2 B = new n_2();
    public final n_2 g = this;

    public void e(Throwable cause, String where) {
        Log.w("Ads", where, cause);
    }
}
