// Stand-in for the Google Mobile Ads SDK's callback told that a reference was rejected.
package ads;

public interface ReferenceCallback {
    void reject();
}
