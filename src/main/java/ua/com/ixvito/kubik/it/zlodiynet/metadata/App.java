/*
 * Sets up process-wide state when the application starts: the static instance, the preference
 * defaults, the Room database from DatabaseHolder, and the cipher for the number database.
 * initCipher can run again later, and reloadDatabase does exactly that. Because it clears cipher
 * first, a missing or bad key always leaves cipher null. As a Configuration.Provider, the class
 * also returns a default-built WorkManager configuration.
 */
package ua.com.ixvito.kubik.it.zlodiynet.metadata;

import android.app.Application;
import android.util.Base64;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

import java.util.UUID;

import app.util.DatabaseHolder;
import app.util.Logger;
import app.util.PrefsStore;
import crypto.CipherState;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;

public class App extends Application implements Configuration.Provider {

    /**
     * Static so that code without a Context can reach the application; it stays null until
     * onCreate runs.
     */
    public static App instance;

    /**
     * Opened once in onCreate; reloadDatabase replaces only the cipher and leaves this instance as
     * it is.
     */
    public static AppDatabase database;

    /**
     * The number database's cipher, built from the "__key__" preference; null while there is no key.
     */
    public CipherState cipher;

    /**
     * Set by MainService when it starts and stops.
     */
    public boolean serviceRunning;

    /**
     * One shared instance, so every caller of getNullUuid receives the same object.
     */
    private static final UUID NULL_UUID = new UUID(0, 0);

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first: PrefsStore, IdGenerator and Defaults capture it when they load.
        instance = this;
        super.onCreate();
        // Only the main settings screen gives defaults; they are stored before any screen reads them.
        PreferenceManager.setDefaultValues(this, R.xml.preference_main, false);
        database = DatabaseHolder.getDatabase(this);
        initCipher();
    }

    /**
     * "__key__" is the Base64 of 32 bytes: the AES key, then the IV.
     */
    public void initCipher() {
        // Cleared first, so an empty or failing key cannot leave the previous cipher in use.
        cipher = null;
        String key = PrefsStore.getStringPref("__key__");
        // An empty key has nothing to decode, so the method returns with cipher still null.
        if (key.isEmpty()) return;
        // If Base64 decoding or CipherState throws, the error is logged and cipher stays null, so
        // callers must check for null.
        try {
            cipher = new CipherState(Base64.decode(key, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called after a new key is stored; the Room database itself stays open.
     */
    public void reloadDatabase() {
        initCipher();
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        return serviceRunning;
    }

    public static UUID getNullUuid() {
        return NULL_UUID;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
