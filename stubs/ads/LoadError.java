// Stand-in for the Google Mobile Ads SDK's load error with its error code.
package ads;

public class LoadError extends Exception {
    public final int code;

    public LoadError(int code) {
        super("Load failed with code " + code);
        this.code = code;
    }
}
