// Stand-in for the Google Mobile Ads SDK's ad object (only its type is used).
package com.google.android.gms.internal.ads;

public class g0_2 {
}
