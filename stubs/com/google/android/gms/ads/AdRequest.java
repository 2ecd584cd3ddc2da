// Stand-in for the ads SDK's AdRequest and AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /**
     * The real Builder has build(); this one has none.
     */
    public static class Builder {
    }
}
