// Stand-in for the Google Mobile Ads SDK's callback run with no arguments.
package ads;

public interface Trigger {
    void invoke();
}
