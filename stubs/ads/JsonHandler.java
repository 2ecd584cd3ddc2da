// Stand-in for the Google Mobile Ads SDK's handler of a named JSON item in an ad response.
package ads;

import org.json.JSONObject;

public interface JsonHandler {
    void onJson(JSONObject data);
}
