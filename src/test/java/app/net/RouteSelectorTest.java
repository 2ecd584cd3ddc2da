/*
 * Unit tests of RouteSelector's proxy list for a plain-HTTP Address on port 80. select() builds
 * the Address with a given proxy and ProxySelector. answering() makes a ProxySelector that returns
 * a fixed list and asserts that the URI it is asked about has host 127.0.0.1. The tests check four
 * cases: an explicit proxy is used alone, the selector's answer is taken as is, a null answer
 * means a direct connection, and a host that java.net.URI cannot parse also goes direct.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;

import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.internal.connection.RouteDatabase;

import org.junit.Test;

public class RouteSelectorTest {
    /**
     * createUnresolved stops the address from being looked up when the constant is built.
     */
    static final Proxy PROXY = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", 8080));

    static RouteSelector select(String host, Proxy proxy, ProxySelector selector) {
        // The three nulls are the SSL socket factory, the hostname verifier and the certificate
        // pinner, none of which plain HTTP needs.
        Address address = new Address(host, 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null, Authenticator.NONE,
                proxy, Collections.singletonList(Protocol.HTTP_1_1), Collections.singletonList(ConnectionSpec.CLEARTEXT), selector);
        Request request = new Request.Builder().url("http://" + host + "/").build();
        // A new RouteDatabase is empty, so no route is skipped because of earlier failures.
        return new RouteSelector(address, new RouteDatabase(), new OkHttpClient().newCall(request), EventListener.NONE);
    }

    static ProxySelector answering(List<Proxy> answer) {
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // This check also fails the test if the selector is asked about the underscore
                // host, which shows that case never reaches the selector.
                assertEquals("127.0.0.1", uri.getHost());
                return answer;
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    @Test
    public void explicitProxyWins() {
        // The selector's empty answer goes unused, because the explicit proxy is used alone.
        RouteSelector selector = select("127.0.0.1", PROXY, answering(Collections.emptyList()));
        assertEquals(Collections.singletonList(PROXY), selector.proxies);
        assertTrue(selector.hasNextProxy());
        // Moving the index past the only proxy leaves no proxies, and with nothing postponed there
        // are no more routes.
        selector.nextProxyIndex = 1;
        assertFalse(selector.hasMoreRoutes());
    }

    @Test
    public void theSelectorsAnswerIsUsedAndNoAnswerGoesDirect() {
        List<Proxy> answer = Arrays.asList(PROXY, Proxy.NO_PROXY);
        RouteSelector selector = select("127.0.0.1", null, answering(answer));
        assertEquals(answer, selector.proxies);
        // A null answer from the selector becomes a single direct entry.
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), select("127.0.0.1", null, answering(null)).proxies);
    }

    @Test
    public void aHostThatJavaNetCannotParseGoesDirect() {
        // java.net.URI takes an underscore in a host name for a registry authority, with no host
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), select("under_score.example", null, answering(null)).proxies);
    }
}
