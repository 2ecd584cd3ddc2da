// Stand-in for the Google Mobile Ads SDK's handler of a named item in an ad response, given as string parameters.
package ads;

import java.util.Map;

public interface ParamsHandler {
    void onParams(Map<String, String> params);
}
