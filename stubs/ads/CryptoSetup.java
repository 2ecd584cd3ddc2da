// Stand-in for the Google Mobile Ads SDK's copy of Tink's configuration state, read so that its class is initialised.
package ads;

public class CryptoSetup {
    public static int state;
}
