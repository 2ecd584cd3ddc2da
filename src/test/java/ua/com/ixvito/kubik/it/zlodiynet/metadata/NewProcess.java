package ua.com.ixvito.kubik.it.zlodiynet.metadata;

import app.util.DatabaseHolder;
import app.util.IdGenerator;
import app.util.PrefsStore;

/**
 * Robolectric makes a new App for each test but keeps the classes loaded, so the statics set for
 * an earlier test's App (its database, its context) would outlive it. start() clears them as a new
 * process has them and runs App.onCreate again; call it from @Before.
 */
public final class NewProcess {
    public static void start() {
        App app = App.getInstance();
        if (DatabaseHolder.database != null) {
            DatabaseHolder.database.close();
        }
        DatabaseHolder.database = null;
        App.database = null;
        PrefsStore.app = app;
        IdGenerator.appContext = app;
        app.onCreate();
    }
}
