// Stand-in for the Google Mobile Ads SDK's JavaScript engine session.
package ads;

public interface EngineSession {
    void activate();
}
