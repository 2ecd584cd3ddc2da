/*
 * A JUnit rule around each test: before() brings the server up and repoints the client, and
 * after() undoes both.
 */
package server;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitClient;

/**
 * Starts the server stand-in on 127.0.0.1 (a free port) with the shipped data file, points the
 * "server.url" setting at it and drops RetrofitClient's shared instance, which would otherwise keep
 * the address of an earlier test.
 */
public class StandInServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the server pick a free port; getPort then reports the one it got, and that
        // port goes into the URL.
        server = StandInServer.start(0, "stubs/server/data.json");
        System.setProperty("server.url", "http://127.0.0.1:" + server.getPort() + "/");
        dropSharedClient();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("server.url");
        // The client is dropped again afterwards, so a later test does not build on the address of
        // the server just stopped.
        dropSharedClient();
    }

    /**
     * The field is reached through reflection because it is not accessible from this package, and
     * passing null as the target works only because the field is static. A missing field fails the
     * test with an AssertionError instead of going unnoticed.
     */
    public static void dropSharedClient() {
        try {
            Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            retrofit.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
