// Stand-in for the Google Mobile Ads SDK's receiver of an ad object.
package ads;

import com.google.android.gms.internal.ads.g0_2;

public interface ObjectReceiver {
    void receive(g0_2 item);
}
