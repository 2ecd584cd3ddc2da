// Stand-in for the Google Mobile Ads SDK's embedded copy of ExoPlayer's ParserException: media data that cannot be
// parsed.
package ads;

import java.io.IOException;

public class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }
}
