/*
 * Robolectric tests of SendCommentTask, which posts a phone number with a comment and a tag index,
 * then shows a toast with the outcome. The first test points the app at its own HttpServer to
 * capture the request body and checks its JSON fields. The second checks the sent and not-sent
 * toasts against the rule's server, first running and then stopped.
 */
package app.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

/** A tag sent with its comment as CallInfoFragment sends it. */
@RunWith(RobolectricTestRunner.class)
public class SendCommentTaskTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    /** execute() as the app calls it; the request runs on AsyncTask's thread, onPostExecute on the main one. */
    private static void send(SendCommentTask task, String text) throws Exception {
        // get() waits for the background request; idle then runs onPostExecute, so the toast the
        // second test checks is already shown.
        task.execute(text).get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tagSendsItsIndex() throws Exception {
        // the stand-in keeps no index, so this test's own listener records the request
        String[] body = new String[1];
        // Port 0 lets the system choose a free port, which is read back through getAddress()
        // below.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Length 2 matches the "[]" body written next, an empty JSON array.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        recorder.start();
        // The URL is changed and the shared client dropped before sending, so the request reaches
        // this recorder instead of the rule's server.
        System.setProperty("server.url", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
        StandInServerRule.dropSharedClient();
        try {
            send(new SendCommentTask("+380501112233", false, 2), "Спам");
        } finally {
            recorder.stop(0);
        }
        // The third constructor argument, 2, arrives as "Item_choice". The body is passed as the
        // assertion message, so a failure shows what was sent.
        assertTrue(body[0], body[0].contains("\"Item_choice\":2"));
        assertTrue(body[0], body[0].contains("\"Comment\":\"Спам\""));
        assertTrue(body[0], body[0].contains("\"Phone\":\"+380501112233\""));
    }

    @Test
    public void aCommentIsReportedSentOnlyWhenTheServerTookIt() throws Exception {
        send(new SendCommentTask("+380501112233", false, -1), "Спам");
        assertEquals(App.getInstance().getString(R.string.toast_msg_comment_sent), ShadowToast.getTextOfLatestToast());
        // Stopping the server makes the identical send fail, so the latest toast switches to the
        // not-sent text.
        standIn.server.stop();
        send(new SendCommentTask("+380501112233", false, -1), "Спам");
        assertEquals(App.getInstance().getString(R.string.toast_msg_comment_not_sent), ShadowToast.getTextOfLatestToast());
    }
}
