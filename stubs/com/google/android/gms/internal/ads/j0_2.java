// Stand-in for the Google Mobile Ads SDK's callback target (only its type is used).
package com.google.android.gms.internal.ads;

public class j0_2 {
}
