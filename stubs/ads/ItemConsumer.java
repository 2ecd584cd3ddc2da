// Stand-in for the Google Mobile Ads SDK's item callback (no member is called).
package ads;

public interface ItemConsumer {
}
