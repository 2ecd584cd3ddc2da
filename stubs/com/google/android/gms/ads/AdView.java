// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView). There is no ad service
// here: the view is a plain grey placeholder of banner height, and every load ends as an offline load does, with no
// ad, reported to the listener's failure callback.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdListener listener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** With no network the request gets no ad; the listener hears it on the main thread. */
    public void loadAd(AdRequest request) {
        final AdListener target = listener;
        // With no listener nothing happens here, whereas the real view still loads and shows an
        // ad.
        if (target == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdFailedToLoad(LoadAdError.networkError());
            }
        });
    }
}
