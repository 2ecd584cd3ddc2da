// Stand-in for OkHttp's okhttp3.Call: the call a route is selected for.
package app.http;

public class Call {
}
