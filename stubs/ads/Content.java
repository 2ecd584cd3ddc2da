// Stand-in for the Google Mobile Ads SDK's ad content (only its type is used).
package ads;

public class Content {
}
