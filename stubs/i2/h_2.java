// Stand-in for the ads SDK's LoadAdError (shrunk name i2.h_2): why a load gave no ad.
package i2;

public class h_2 {
    public final int code;
    public final String message;

    public h_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** What a load reports when there is no network. */
    public static h_2 networkError() {
        return new h_2(2, "Network Error");
    }
}
