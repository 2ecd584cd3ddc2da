// Stand-in for the Google Mobile Ads SDK's loader that answers a request with a pending result.
package ads;

import com.google.android.gms.internal.ads.m1_2;

public interface AsyncLoader {
    PendingResult load(m1_2 request);
}
