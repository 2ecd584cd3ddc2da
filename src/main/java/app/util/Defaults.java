package app.util;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class Defaults {
    public static final int defaultValue;

    static {
        // Always 0; the static block also calls App.getInstance() when this class loads.
        defaultValue = 0;
        // touches the application instance when the class is loaded
        App.getInstance();
    }
}
