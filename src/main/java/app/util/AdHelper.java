package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

import i2.j_2;
import i2.m_2;

import java.util.ArrayList;
import java.util.List;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class AdHelper {

    /**
     * In debug mode the banner is hidden and no request is made; otherwise it is made visible
     * before the request is built.
     */
    public static void showBanner(Context context, AdView mAdView) {

        if (Logger.debugEnabled) {
            mAdView.setVisibility(View.GONE);
            return;
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }

        // The callback passed here ignores its status, so nothing below waits for this call to
        // finish.
        j_2.a(context, new m2.c_2() {
            @Override
            public void a(m2.b_2 initializationStatus) {
            }
        });

        // These test device ids are hard-coded and repeated in showInterstitial; change both
        // places together.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("482DD5D7617362E96DB3BD99E397D6C7");

        List<String> testDeviceList = new ArrayList<>();
        testDeviceList.clear();
        testDeviceList.addAll(testDeviceIds);

        // request configuration carrying the test device ids
        m_2 configuration = new m_2(-1, -1, null, testDeviceList);
        j_2.b(configuration);

        // Every listener callback is empty, so load results for the banner are not acted on.
        mAdView.setAdListener(new i2.b_2() {
            @Override
            public void b() {
            }

            @Override
            public void e() {
            }

            @Override
            public void g() {
            }

            @Override
            public void p() {
            }
        });

        i2.d_2.a_2 builder = new i2.d_2.a_2();

        i2.d_2 adRequest = new i2.d_2(builder);
        mAdView.a(adRequest);
    }

    public static void init(Activity activity, boolean showNeedsRandom) {
        showInterstitial(activity, showNeedsRandom);
    }

    /**
     * Skipped entirely in debug mode. With showNeedsRandom false the ad goes ahead only when the
     * random draw gives 2 out of 0, 1 and 2, about one call in three; with true it always goes
     * ahead.
     */
    public static void showInterstitial(final Activity activity, boolean showNeedsRandom) {

        if (Logger.debugEnabled) {
            return;
        }

        if (!showNeedsRandom && ((int) (Math.random() * 3.0)) != 2) {
            return;
        }

        j_2.a(activity, new m2.c_2() {
            @Override
            public void a(m2.b_2 initializationStatus) {
            }
        });

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("482DD5D7617362E96DB3BD99E397D6C7");

        List<String> testDeviceList = new ArrayList<>();
        testDeviceList.clear();
        testDeviceList.addAll(testDeviceIds);

        // request configuration carrying the test device ids
        m_2 configuration = new m_2(-1, -1, null, testDeviceList);
        j_2.b(configuration);

        i2.d_2.a_2 builder = new i2.d_2.a_2();

        i2.d_2 adRequest = new i2.d_2(builder);
        // The activity is captured here and passed to the loaded object, so it must still be
        // usable when the load finishes.
        q2.b_2 adCallback = new q2.b_2() {
            @Override
            public void b(Object interstitialAd) {
                ((q2.a_2) interstitialAd).d(activity);
            }

            @Override
            public void a(i2.h_2 loadAdError) {
            }
        };
        q2.a_2.a(App.getInstance().getApplicationContext(), App.getInstance().getResources().getString(R.string.admob_interstitial_main),
                adRequest, adCallback);
    }
}
