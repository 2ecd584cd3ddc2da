// Stand-in for the Google Mobile Ads SDK's configuration callback (no member is called).
package ads;

public interface ConfigConsumer {
}
