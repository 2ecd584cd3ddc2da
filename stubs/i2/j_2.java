// Stand-in for the ads SDK's MobileAds (shrunk name i2.j_2). Nothing is started: initialisation completes at once, as
// there are no ad networks to wait for, and the request configuration has no request to apply to.
package i2;

import android.content.Context;

public class j_2 {

    /** initialize */
    public static void a(Context context, m2.c_2 listener) {
        listener.a(new m2.b_2());
    }

    /** setRequestConfiguration */
    public static void b(m_2 configuration) {
    }
}
