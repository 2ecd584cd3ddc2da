// Stand-in for the Google Mobile Ads SDK's ad response handler and its listener.
package ads;

public class ResponseHandler {
    public Listener listener;

    public interface Listener {
        void onEvent(ResponseEvent event);
    }
}
