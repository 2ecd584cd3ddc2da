/*
 * Builds one process-wide Retrofit instance with OkHttp timeouts and a Gson converter, and keeps
 * it in a static field for every later call. The first call's base URL is checked and fixed into
 * that instance.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okhttp3.HttpUrl;

import com.google.gson.Gson;

public class RetrofitClient {

    /**
     * Null until the first successful getClient. An exception thrown while building leaves it
     * null, so the next call tries again.
     */
    private static Retrofit retrofit = null;

    // Builds the shared client once; later calls return it regardless of baseUrl
    public static Retrofit getClient(String baseUrl)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        if (retrofit == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connection attempts give up after 15 seconds and reads after 30, and a timeout shows
            // up as a failed Call.
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();

            List<Converter.Factory> converterFactories = new ArrayList<>();
            List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
            // https URL.
            HttpUrl baseUrlHttp = HttpUrl.get(baseUrl);
            List<String> pathSegments = baseUrlHttp.pathSegments();
            // Relative endpoint paths resolve against the base, so the base must end in a slash. A
            // host-only URL has one empty segment and passes, while a base like host/api is
            // refused.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlHttp);
            }

            Gson mapper = new Gson();
            converterFactories.add(GsonConverterFactory.create(mapper));
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrlHttp);
            List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>(adapterFactories);
            // The builder adds the platform's default call adapters and converters around these.
            retrofitBuilder.callAdapterFactories().addAll(callAdapterFactories);
            List<Converter.Factory> converters = retrofitBuilder.converterFactories();
            converters.addAll(converterFactories);
            retrofit = retrofitBuilder.build();


        }
        return retrofit;
    }
}
