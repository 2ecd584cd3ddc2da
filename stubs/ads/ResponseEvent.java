// Stand-in for the Google Mobile Ads SDK's event carrying an ad response.
package ads;

public class ResponseEvent {
    public final AdResponse response;

    public ResponseEvent(AdResponse response) {
        this.response = response;
    }
}
