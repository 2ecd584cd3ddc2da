// Stand-in for the Google Mobile Ads SDK's result callback (no member is called).
package common;

public interface ResultCallback {
}
