// Stand-in for the Google Mobile Ads SDK's embedded copy of ExoPlayer's ParserException: media data that cannot be
// parsed.
package h3;

import java.io.IOException;

public class ll1 extends IOException {

    public ll1(String message) {
        super(message);
    }
}
