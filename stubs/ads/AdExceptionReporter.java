// Stand-in for the Google Mobile Ads SDK's exception reporter singleton chain; offline, report(Throwable, String)
// writes the report to the log.
package ads;

import android.util.Log;

public class AdExceptionReporter {
    public static final AdExceptionReporter instance = new AdExceptionReporter();
    public final AdExceptionReporter reporter = this;

    public void report(Throwable cause, String where) {
        Log.w("Ads", where, cause);
    }
}
