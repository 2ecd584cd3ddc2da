// Stand-in for the Google Mobile Ads SDK's loader configuration (only its type is used).
package ads;

public class LoaderConfig {
}
