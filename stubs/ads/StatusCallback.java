// Stand-in for the Google Mobile Ads SDK's status callback (no member is called).
package ads;

public interface StatusCallback {
}
