// Stand-in for the Google Mobile Ads SDK's named JSON item of an ad response.
package ads;

import org.json.JSONObject;

public class ResponseItem {
    public final String name;
    public final JSONObject data;

    public ResponseItem(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }
}
