package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.connection.RouteDatabase;
import app.http.Address;
import app.http.Call;
import app.http.EventListener;
import app.http.HttpUrl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RouteSelectorTest {
    static final Proxy PROXY = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", 8080));

    static RouteSelector select(String url, Proxy proxy, ProxySelector selector) {
        Address address = new Address(new HttpUrl(URI.create(url)), proxy, selector);
        return new RouteSelector(address, new RouteDatabase(), new Call(), new EventListener());
    }

    static ProxySelector answering(List<Proxy> answer) {
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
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
        RouteSelector selector = select("http://127.0.0.1/", PROXY, answering(Collections.emptyList()));
        assertEquals(Collections.singletonList(PROXY), selector.proxies);
        assertTrue(selector.hasNextProxy());
        selector.nextProxyIndex = 1;
        assertFalse(selector.hasMoreRoutes());
    }

    @Test
    public void theSelectorsAnswerIsUsedAndNoAnswerGoesDirect() {
        List<Proxy> answer = Arrays.asList(PROXY, Proxy.NO_PROXY);
        RouteSelector selector = select("http://127.0.0.1/", null, answering(answer));
        assertEquals(answer, selector.proxies);
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), select("http://127.0.0.1/", null, answering(null)).proxies);
    }

    @Test
    public void hostlessUrlGoesDirect() {
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), select("file:///tmp/x", null, null).proxies);
    }
}
