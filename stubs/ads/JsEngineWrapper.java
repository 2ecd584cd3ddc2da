// Stand-in for the Google Mobile Ads SDK's JavaScript engine wrapper.
package ads;

public interface JsEngineWrapper {
    void destroy();
}
