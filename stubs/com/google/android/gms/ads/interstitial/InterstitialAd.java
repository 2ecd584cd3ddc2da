// Stand-in for the ads SDK's InterstitialAd. There is no ad service here: every load ends as an offline load does, with
// no ad, reported to the callback's failure method on the main thread; so no interstitial object is ever made and
// nothing is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        // The ad unit id and request are ignored here; the real SDK fetches an ad with them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.networkError());
            }
        });
    }

    /** Unreachable, since no load succeeds. */
    public void show(Activity activity) {
    }
}
