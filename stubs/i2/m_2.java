// Stand-in for the ads SDK's RequestConfiguration (shrunk name i2.m_2). No ad is ever requested here, so the
// values (child/under-age tags, content rating, test device ids) have nothing to apply to and are not kept.
package i2;

import java.util.List;

public class m_2 {

    public m_2(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
               List<String> testDeviceIds) {
    }
}
