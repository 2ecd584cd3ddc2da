// Stand-in for the Google Mobile Ads SDK's load request: n is its request key.
package com.google.android.gms.internal.ads;

public class m1_2 {
    public String n;
}
