/*
 * Returns a fresh random UUID string on each call; appContext is set from App when the class
 * loads.
 */
package app.util;

import android.content.Context;

import java.util.UUID;

import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public final class IdGenerator {
    public static Context appContext = App.getInstance();

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
