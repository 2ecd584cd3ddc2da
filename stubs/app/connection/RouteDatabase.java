// Stand-in for OkHttp's okhttp3.internal.connection.RouteDatabase: the routes that failed recently.
package app.connection;

public class RouteDatabase {
}
