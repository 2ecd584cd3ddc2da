// Stand-in for the Google Mobile Ads SDK's ad response dispatcher.
package ads;

import registry.HandlerRegistry;

public class ResponseDispatcher {
    public final HandlerRegistry handlers = new HandlerRegistry();
}
