// Stand-in for the Google Mobile Ads SDK's request tracker.
package ads;

public interface RequestTracker {
    void start();
}
