// Stand-in for the Google Mobile Ads SDK's disposable callback (no member is called).
package ads;

public interface Disposable {
}
