/*
 * Writes error and debug messages under the tag myLog, but only while the static debugEnabled flag
 * is set.
 */
package app.util;

import android.util.Log;

public final class Logger {
    public static boolean debugEnabled;

    public static void logError(String msg) {
        if (!debugEnabled) return;
        Log.e("myLog", msg);
    }

    public static void logDebug(String msg) {
        if (!debugEnabled) return;
        Log.d("myLog", msg);
    }
}
