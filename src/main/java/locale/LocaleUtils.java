/*
 * Static helpers returning the device's default locale and the current wall-clock time.
 */
package locale;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * The locale dates are formatted in: the device's.
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Now, in milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
