// Stand-in for the Google Mobile Ads SDK's loader holder: f is its load session.
package com.google.android.gms.internal.ads;

public class h1_2 {
    public Object f;
}
