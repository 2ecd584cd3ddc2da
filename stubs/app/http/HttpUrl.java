// Stand-in for OkHttp's okhttp3.HttpUrl: a URL, given out as a java.net.URI.
package app.http;

import java.net.URI;

public final class HttpUrl {
    private final URI uri;

    public HttpUrl(URI uri) {
        this.uri = uri;
    }

    public URI uri() {
        return uri;
    }
}
