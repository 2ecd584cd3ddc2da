// Stand-in for the Google Mobile Ads SDK's copy of Tink's KeyData (only its type is used).
package ads;

public class KeyData {
}
