// Stand-in for the Google Mobile Ads SDK's copy of Guava's failed future: a result that failed with a load error.
package com.google.android.gms.internal.ads;

import ads.LoadError;
import ads.PendingResult;

public class s8 implements PendingResult {
    public final LoadError error;

    public s8(LoadError error) {
        this.error = error;
    }
}
