// Stand-in for the Google Mobile Ads SDK's pending result of a load (no member is called).
package ads;

public interface PendingResult {
}
