// Stand-in for the Google Mobile Ads SDK's tagged value type (only its type is used).
package com.google.android.gms.internal.ads;

public class l5_2 {
}
