/*
 * Helpers over WorkManager keyed by tag: one checks whether any tagged work is still pending or
 * running, the other cancels all of it.
 */
package work;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import app.util.Logger;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class WorkUtils {

    /**
     * True while work with this tag is queued or running; cancelled or finished work doesn't count.
     */
    public static boolean isScheduled(String tag) {
        try {
            // get() waits on the query's future, so the calling thread blocks until WorkManager
            // answers.
            List<WorkInfo> infos = WorkManager.getInstance(App.getInstance()).getWorkInfosByTag(tag).get();
            for (WorkInfo info : infos) {
                if (!info.getState().isFinished()) return true;
            }
        } catch (Exception e) {
            // An interrupted or failed query is logged and counts as not scheduled.
            Logger.logError(e.getLocalizedMessage());
        }
        return false;
    }

    public static void cancel(Context context, String tag) {
        // Takes a Context, unlike isScheduled, which always uses App's instance.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }
}
