// Stand-in for the Google Mobile Ads SDK's initialisation task; it talks to the network, so offline it has nothing
// to do.
package worker;

import android.content.Context;

import app.view.compat.MultiTypeTask;

public class InitRunnable implements Runnable {
    public InitRunnable(MultiTypeTask task, Context context, String appId) {
    }

    @Override
    public void run() {
    }
}
