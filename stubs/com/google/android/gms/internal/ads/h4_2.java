// Stand-in for the Google Mobile Ads SDK's engine holder: c is the engine taken from a handle.
package com.google.android.gms.internal.ads;

public class h4_2 {
    public Object c;
}
