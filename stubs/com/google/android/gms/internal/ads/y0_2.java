// Stand-in for the Google Mobile Ads SDK's state holder: g is its state.
package com.google.android.gms.internal.ads;

public class y0_2 {
    public int g;
}
