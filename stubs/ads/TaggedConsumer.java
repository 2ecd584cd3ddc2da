// Stand-in for the Google Mobile Ads SDK's consumer of a tagged value.
package ads;

import com.google.android.gms.internal.ads.l5_2;

public interface TaggedConsumer {
    void onValue(l5_2 value, Object tag);
}
