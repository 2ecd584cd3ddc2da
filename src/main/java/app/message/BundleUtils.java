/*
 * Builds a two-entry Bundle holding a success flag and a message under keys the caller picks.
 */
package app.message;

import android.os.Bundle;

public final class BundleUtils {

    public static Bundle createResultBundle(String dataResult, boolean isSuccess,
                                            String dataMsg, String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(dataResult, isSuccess);
        bundle.putString(dataMsg, message);
        return bundle;
    }

}
