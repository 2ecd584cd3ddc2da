/*
 * Writes and reads the app's default shared preferences, including a random secure_id that can be
 * regenerated.
 */
package app.util;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.UUID;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class PrefsStore {
    public static App app = App.getInstance();

    /**
     * Only String, Boolean, Integer and Long values are stored. Any other type, null included,
     * returns before apply, so nothing is saved. apply writes asynchronously.
     */
    public static void putPreference(String name, Object value) {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        if (value instanceof String)
            sharedPreferencesEditor.putString(name, (String) value);
        else if (value instanceof Boolean)
            sharedPreferencesEditor.putBoolean(name, (Boolean) value);
        else if (value instanceof Integer)
            sharedPreferencesEditor.putInt(name, (Integer) value);
        else if (value instanceof Long)
            sharedPreferencesEditor.putLong(name, (Long) value);
        else
            return;
        sharedPreferencesEditor.apply();
    }

    /**
     * A missing key reads as false; the long and string getters below return 0 and the empty
     * string in the same case.
     */
    public static boolean getBooleanPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
    }

    public static long getLongPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getLong(key, 0L);
    }

    public static String getStringPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, "");
    }

    /**
     * Gives the empty string until resetSecureId has stored an id; each reset replaces that id
     * with a new random UUID.
     */
    public static String getSecureId() {
        String value = getStringPref("secure_id");
        return (value != null) ? value : "";
    }

    public static void resetSecureId() {
        final String secureId = UUID.randomUUID().toString();
        putPreference("secure_id", secureId);
    }
}
