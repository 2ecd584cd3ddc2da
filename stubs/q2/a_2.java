// Stand-in for the ads SDK's InterstitialAd (shrunk name q2.a_2). There is no ad service here: every load ends as an
// offline load does, with no ad, reported to the callback's failure method on the main thread; so no interstitial
// object is ever made and nothing is shown.
package q2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import i2.d_2;
import i2.h_2;

public class a_2 {

    private a_2() {
    }

    /** load */
    public static void a(Context context, String adUnitId, d_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(h_2.networkError());
            }
        });
    }

    /** show: unreachable, since no load succeeds. */
    public void d(Activity activity) {
    }
}
