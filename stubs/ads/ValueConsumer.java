// Stand-in for the Google Mobile Ads SDK's callback given one value.
package ads;

public interface ValueConsumer {
    void accept(Object value);
}
