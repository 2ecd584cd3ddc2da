/*
 * Hands out the ApiService built on the shared RetrofitClient, reading the base URL from the
 * server.url system property on every call. getAPIService logs any failure and returns null, so
 * callers must check for null. getAPIServiceCatchError instead returns either the service or a
 * String, which is the localized offline message or the exception text, and callers tell these
 * apart with instanceof.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit;

import network.NetworkUtils;

import app.util.Logger;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public class RetrofitApiUtils {

    private RetrofitApiUtils() {
    }

    public static ApiService getAPIService() {
        BASE_URL = System.getProperty("server.url", "https://service.example");
        try {
            return RetrofitClient.getClient(BASE_URL).create(ApiService.class);
        } catch (Exception e) {
            Logger.logError(e.toString());
            return null;
        }
    }

    // Returns the API service, or an error message string when offline or on failure
    public static Object getAPIServiceCatchError() {

        if (!NetworkUtils.isConnected()) {
            return App.getInstance().getString(R.string.msg_internet_not_connection);
        }
        BASE_URL = System.getProperty("server.url", "https://service.example");
        try {
            return RetrofitClient.getClient(BASE_URL).create(ApiService.class);
        } catch (Exception e) {
            return e.toString();
        }
    }

    private static String BASE_URL;
}
