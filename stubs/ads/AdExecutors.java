// Stand-in for the Google Mobile Ads SDK's executor holder.
package ads;

public class AdExecutors {
    public static final AdExecutor defaultExecutor = new AdExecutor();
}
