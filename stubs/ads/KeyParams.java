// Stand-in for the Google Mobile Ads SDK's copy of Tink's key parameters (only its type is used).
package ads;

public class KeyParams {
}
