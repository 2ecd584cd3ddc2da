/*
 * Shows a banner ad and an interstitial ad through the Google Mobile Ads SDK. Both are skipped
 * entirely while Logger.debugEnabled is set. Each path initializes MobileAds, sets the same two
 * test device ids as the request configuration, and builds a plain ad request. The banner loads
 * into the AdView the caller passes in. The interstitial is loaded with the application context
 * and shown on the given activity as soon as its load callback fires.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class AdHelper {

    public static void showBanner(Context context, AdView mAdView) {

        // In debug mode the banner is hidden and nothing is initialized or requested; otherwise
        // the view is made visible before any ad has loaded.
        if (Logger.debugEnabled) {
            mAdView.setVisibility(View.GONE);
            return;
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }

        // The completion callback is empty, so the code below runs on without waiting for
        // initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("48841E89B5B1E96162E8AC09230EF911");

        // request configuration carrying the test device ids
        RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, testDeviceIds);
        // MobileAds keeps this configuration globally, so it applies to every later request in the
        // process, interstitials included.
        MobileAds.setRequestConfiguration(configuration);

        // The overridden callbacks do nothing, so banner events have no effect in this code.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);
        mAdView.loadAd(adRequest);
    }

    /**
     * Only forwards to showInterstitial with the same flag.
     */
    public static void init(Activity activity, boolean showNeedsRandom) {
        showInterstitial(activity, showNeedsRandom);
    }

    public static void showInterstitial(final Activity activity, boolean showNeedsRandom) {

        if (Logger.debugEnabled) {
            return;
        }

        // When showNeedsRandom is true the ad always proceeds; when false it proceeds only if the
        // pick in 0..2 is 2, about one call in three. Example: Math.random() 0.7 gives (int)2.1 =
        // 2 and loads, while 0.5 gives 1 and returns.
        if (!showNeedsRandom && ((int) (Math.random() * 3.0)) != 2) {
            return;
        }

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("48841E89B5B1E96162E8AC09230EF911");

        // request configuration carrying the test device ids
        RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, testDeviceIds);
        MobileAds.setRequestConfiguration(configuration);

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);
        InterstitialAdLoadCallback adCallback = new InterstitialAdLoadCallback() {
            // The ad is shown on the activity passed to showInterstitial as soon as loading
            // completes.
            @Override
            public void onAdLoaded(Object interstitialAd) {
                ((InterstitialAd) interstitialAd).show(activity);
            }

            // Load failures are ignored, so no interstitial appears and nothing is retried.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        // The ad unit id comes from the admob_interstitial_main string resource, and the load uses
        // the application context rather than the activity.
        InterstitialAd.load(App.getInstance().getApplicationContext(), App.getInstance().getResources().getString(R.string.admob_interstitial_main),
                adRequest, adCallback);
    }
}
