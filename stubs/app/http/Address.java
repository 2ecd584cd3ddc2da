// Stand-in for OkHttp's okhttp3.Address: where to connect and through which proxy.
package app.http;

import java.net.Proxy;
import java.net.ProxySelector;

public final class Address {
    public final HttpUrl url;
    public final Proxy proxy;
    public final ProxySelector proxySelector;

    public Address(HttpUrl url, Proxy proxy, ProxySelector proxySelector) {
        this.url = url;
        this.proxy = proxy;
        this.proxySelector = proxySelector;
    }
}
