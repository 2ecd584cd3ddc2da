// Stand-in for the Google Mobile Ads SDK's copy of Tink's OutputPrefixType (only its type is used).
package com.google.android.gms.internal.ads;

public class f9 {
}
