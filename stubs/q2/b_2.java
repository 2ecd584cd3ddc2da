// Stand-in for the ads SDK's InterstitialAdLoadCallback (shrunk name q2.b_2).
package q2;

import i2.h_2;

public abstract class b_2 {
    /** onAdLoaded */
    public abstract void b(Object interstitialAd);

    /** onAdFailedToLoad */
    public abstract void a(h_2 loadAdError);
}
