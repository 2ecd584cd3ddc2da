// Stand-in for the Google Mobile Ads SDK's character set constants (Guava's Charsets): b is UTF-8.
package h3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class y31 {
    public static final Charset b = StandardCharsets.UTF_8;
}
