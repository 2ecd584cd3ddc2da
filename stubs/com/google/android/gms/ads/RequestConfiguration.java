// Stand-in for the ads SDK's RequestConfiguration. No ad is ever requested here, so the values (child/under-age tags,
// content rating, test device ids) have nothing to apply to and are not kept.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    /**
     * The real class is made through its Builder.
     */
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
                                List<String> testDeviceIds) {
    }
}
