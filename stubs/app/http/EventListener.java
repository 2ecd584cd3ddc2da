// Stand-in for OkHttp's okhttp3.EventListener: told of a call's events.
package app.http;

public class EventListener {
}
