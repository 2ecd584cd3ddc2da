// Stand-in for OkHttp's okhttp3.Route: one proxy and address to connect through.
package app.http;

public class Route {
}
