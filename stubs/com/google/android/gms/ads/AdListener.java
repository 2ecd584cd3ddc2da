// Stand-in for the ads SDK's AdListener: the callbacks a banner reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /** Called by the stand-in AdView when a load gets no ad. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
