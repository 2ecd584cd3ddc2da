package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import i2.b_2;
import i2.h_2;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void bannerAndInterstitialLoadOfflineAndShowNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<h_2> failures = new ArrayList<>();
        // records what reaches the listener AdHelper sets
        AdView banner = new AdView(activity) {
            @Override
            public void setAdListener(final b_2 listener) {
                super.setAdListener(new b_2() {
                    @Override
                    public void onAdFailedToLoad(h_2 error) {
                        failures.add(error);
                        listener.onAdFailedToLoad(error);
                    }
                });
            }
        };
        banner.setVisibility(View.GONE);

        AdHelper.showBanner(activity, banner);
        AdHelper.init(activity, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(1, failures.size());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
