package ua.com.ixvito.kubik.it.zlodiynet.retrofit;

import f6.g_2;
import f6.n_2;
import f6.r_2;
import f6.x_2;

import g6.a_2;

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

import l4.e_2;

import r5.b0_2;

import s5.c_2;

import t4.h_2;

public class RetrofitClient {

    private static x_2 retrofit = null;

    // Builds the shared client once; later calls return it regardless of baseUrl
    public static x_2 getClient(String baseUrl)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        if (retrofit == null) {

            // The two timeouts set on the builder are 15 seconds and then 30 seconds.
            b0_2.a_2 builder = new b0_2.a_2();
            e_2.j(TimeUnit.SECONDS, "unit");
            builder.r = c_2.b("timeout", (long) 15, TimeUnit.SECONDS);
            e_2.j(TimeUnit.SECONDS, "unit");
            builder.s = c_2.b("timeout", (long) 30, TimeUnit.SECONDS);
            b0_2 okHttpClient = new b0_2(builder);

            r_2 platform = r_2.c;
            List<a_2> converterFactories = new ArrayList<>();
            List<f6.c_2.a_2> adapterFactories = new ArrayList<>();
            // A null baseUrl fails here with "baseUrl == null", before any parsing.
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            e_2.j(baseUrl, "$this$toHttpUrl");
            r5.x_2.a_2 urlBuilder = new r5.x_2.a_2();
            urlBuilder.d(null, baseUrl);
            r5.x_2 baseUrlHttp = urlBuilder.a();
            List<String> pathSegments = baseUrlHttp.g;
            // The URL must end in "/". For example, ".../api/" ends in an empty segment and
            // passes, while ".../api" throws IllegalArgumentException.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlHttp);
            }

            h_2 mapper = new h_2();
            converterFactories.add(new a_2(mapper));
            Executor callbackExecutor = platform.a();
            List<f6.c_2.a_2> callAdapterFactories = new ArrayList<>(adapterFactories);
            g_2 mainThreadCallAdapterFactory = new g_2(callbackExecutor);
            // When platform.a is true, f6.e_2.a goes ahead of the factory built on the callback
            // executor; otherwise only that factory is added.
            callAdapterFactories.addAll(platform.a ? Arrays.asList(new f6.c_2.a_2[]{f6.e_2.a, mainThreadCallAdapterFactory}) : Collections.singletonList(mainThreadCallAdapterFactory));
            // The capacity matches the entries added below. For example, 1 mapper factory + 1 + 1
            // when platform.a gives 3.
            List converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // The order is fixed: this instance first, then the mapper-based factory, then n_2.a
            // only when platform.a is true.
            converters.add(new f6.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(n_2.a) : Collections.emptyList());
            // Both lists are wrapped unmodifiable, so the shared instance's factories cannot be
            // changed later.
            retrofit = new x_2(okHttpClient, baseUrlHttp, Collections.unmodifiableList(converters), Collections.unmodifiableList(callAdapterFactories),
                    callbackExecutor, false);


        }
        return retrofit;
    }
}
