// Stand-in for the Google Mobile Ads SDK's configuration source (only its type is used).
package ads;

public class ConfigSource {
}
