// Stand-in for the Google Mobile Ads SDK's handle to a JavaScript engine.
package ads;

public abstract class EngineHandle {
    public Object engine;

    public abstract void release();
}
