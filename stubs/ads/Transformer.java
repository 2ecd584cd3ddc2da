// Stand-in for the Google Mobile Ads SDK's function that transforms one value.
package ads;

public interface Transformer {
    Object apply(Object input);
}
