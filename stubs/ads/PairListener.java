// Stand-in for the Google Mobile Ads SDK's listener given a pair of strings.
package ads;

public interface PairListener {
    void onPair(String first, String second);
}
