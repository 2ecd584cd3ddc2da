/*
 * Makes each Robolectric test act as if its App ran in a fresh process, and sets up WorkManager
 * and the network for it. start must run before anything opens the database. startWorkManager
 * comes after start, since it reads App.getInstance. waitFor lets work on background threads
 * finish while Robolectric's main looper stays paused between checks.
 */
package ua.com.ixvito.kubik.it.zlodiynet.metadata;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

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
            // The previous test's database is closed before its reference is dropped, so its
            // connection does not carry into this test.
            DatabaseHolder.database.close();
        }
        DatabaseHolder.database = null;
        App.database = null;
        // These statics are pointed at this App before onCreate runs, so nothing onCreate starts
        // sees an earlier test's App.
        PrefsStore.app = app;
        IdGenerator.appContext = app;
        app.onCreate();
    }

    /**
     * WorkManager for this test's App; its tasks and the worker run at once on the calling thread,
     * delayed work when the main looper reaches it. The network is validated, as a phone's is.
     */
    public static void startWorkManager() {
        ConnectivityManager cm = App.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        // The active network gets a validated capability, which satisfies a CONNECTED constraint;
        // MainServiceTest swaps in an empty capability set to keep its periodic work waiting.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        // Clears the static trackers so the WorkManager built below creates new ones for this
        // App's context.
        Trackers.setInstance(null);
        // Runnable::run executes each task synchronously on whatever thread submits it.
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        // setDelegate makes WorkManager.getInstance return this instance for the rest of the test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(App.getInstance(), config, new WorkManagerTaskExecutor(now), true));
    }

    /** Lets the main looper run until done holds (or about five seconds pass), for work on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 250 rounds of a 20 ms sleep and 100 ms of looper time, which is
        // about 5 s of real time and 25 s of looper time.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle runs whatever became due at the last check, and it also runs when done
        // already held at the start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
