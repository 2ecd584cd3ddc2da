// Stand-in for the Google Mobile Ads SDK's registry of ad response handlers by item name.
package registry;

import ads.JsonHandler;
import ads.ParamsHandler;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    public final Map<String, JsonHandler> jsonHandlers = new HashMap<>();
    public final Map<String, ParamsHandler> paramHandlers = new HashMap<>();
}
