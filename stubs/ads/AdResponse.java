// Stand-in for the Google Mobile Ads SDK's ad response: its body holds the named items.
package ads;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    public final Body body = new Body();

    public static class Body {
        public final List<ResponseItem> items = new ArrayList<>();
    }
}
