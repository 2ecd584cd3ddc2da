// Stand-in for the ads SDK's AdRequest and AdRequest.Builder (shrunk names i2.d_2, i2.d_2.a_2).
package i2;

public class d_2 {

    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
