// Stand-in for the Google Mobile Ads SDK's state snapshot.
package ads;

public interface StateSnapshot {
    boolean isActive();
}
