/*
 * Chooses which proxies a connection for one address may use and tracks how far through them it
 * has got. The constructor works out the proxy list once. hasNextProxy and hasMoreRoutes then
 * compare nextProxyIndex with that list and check postponedRoutes to tell the caller whether any
 * candidate is left. RouteIterator hands out a ready-made route list one entry at a time.
 */
package app.net;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;

public final class RouteSelector {

    public final Address address;

    public final RouteDatabase routeDatabase;

    public final Call call;

    public final EventListener eventListener;

    /**
     * Holds at least one entry after construction, because every branch of the constructor yields
     * one or more proxies.
     */
    public List<? extends Proxy> proxies;

    public List<? extends InetSocketAddress> inetSocketAddresses;

    /**
     * Still counts for hasMoreRoutes after every proxy has been used.
     */
    public final List<Route> postponedRoutes;




    public static final class RouteIterator {

        public final List<Route> routes;

        /**
         * Position of the route that next() returns; it starts at 0 and only next() moves it.
         */
        public int index;

        public RouteIterator(List<Route> routes) {
            this.routes = routes;
        }



        public final boolean hasNext() {
            return index < routes.size();
        }



        public final Route next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            // Post-increment returns the current route and then advances. With two routes the
            // calls give routes[0], then routes[1]; index is then 2, hasNext is false, and a third
            // call throws.
            return routes.get(index++);
        }
    }

    public int nextProxyIndex;




    public RouteSelector(Address address, RouteDatabase routeDatabase, Call call, EventListener eventListener) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(routeDatabase, "routeDatabase");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // Both lists start empty so the fields are never null before proxy resolution fills them.
        this.proxies = EmptyList.INSTANCE;
        this.inetSocketAddresses = EmptyList.INSTANCE;
        this.postponedRoutes = new ArrayList();
        HttpUrl url = address.url();
        Proxy proxy = address.proxy();
        Intrinsics.checkNotNullParameter(url, "url");
        List proxyList;
        // A proxy set on the address wins outright, and the address's ProxySelector is not
        // consulted.
        if (proxy != null) {
            proxyList = CollectionsKt.listOf(proxy);
        } else {
            URI uri = url.uri();
            // A URI with no host cannot be passed to the selector, so it falls back to a direct
            // connection.
            if (uri.getHost() == null) {
                proxyList = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> selected = address.proxySelector().select(uri);
                // A selector answer that is null or empty also becomes NO_PROXY, which keeps the
                // list non-empty.
                proxyList = selected == null || selected.isEmpty() ? Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY}) : Util.toImmutableList(selected);
            }
        }
        this.proxies = proxyList;
        this.nextProxyIndex = 0;

    }



    public final boolean hasNextProxy() {
        // With one proxy, index 0 gives true; once the index reaches 1 this is false.
        return this.nextProxyIndex < this.proxies.size();
    }

    public final boolean hasMoreRoutes() {
        // Proxies may be used up while postponed routes are still waiting to be tried.
        return hasNextProxy() || (!this.postponedRoutes.isEmpty());
    }


}
