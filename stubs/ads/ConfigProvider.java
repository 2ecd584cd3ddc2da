// Stand-in for the Google Mobile Ads SDK's configuration provider: its configuration carries the extras.
package ads;

import android.os.Bundle;

public class ConfigProvider {
    public final Config config = new Config();

    public static class Config {
        public Bundle extras;
    }
}
