// Stand-in for the Google Mobile Ads SDK's copy of Tink's Keyset.Key: one key of a key set.
package ads;

import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.f9;

public interface SetEntry {
    Descriptor getDescriptor();

    e9 getStatus();

    f9 getPrefix();

    int getId();

    interface Descriptor {
        String getName();
    }
}
