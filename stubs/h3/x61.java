// Stand-in for an internal class of the Google Mobile Ads SDK that ServiceController holds one of; nothing reads it.
package h3;

public class x61 {
}
