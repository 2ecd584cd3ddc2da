// Stand-in for the ads SDK's LoadAdError: why a load gave no ad.
package com.google.android.gms.ads;

public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** What a load reports when there is no network. */
    public static LoadAdError networkError() {
        return new LoadAdError(2, "Network Error");
    }
}
