/*
 * Carries an IOException as an unchecked exception, keeping it in both cause and ioError.
 */
package app.net;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException cause;
    public IOException ioError;
    public WrappedIOException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.ioError = cause;
    }
}
