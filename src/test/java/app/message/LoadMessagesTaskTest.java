/*
 * Robolectric tests of LoadMessagesTask against the server that StandInServerRule runs. The first
 * test stores an older, already-read copy of m-2, listens for the load broadcast and runs the
 * task. It checks that m-2 now has the server's title and excerpt but is still read, that m-3 was
 * added unread with type 102, that the table holds three rows, and that the broadcast reported
 * success. The second test stops the server and expects a false result.
 */
package app.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dao.MessagesDao;
import app.entity.MessageEntity;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

/** The server's messages loaded into the local Messages table. */
@RunWith(RobolectricTestRunner.class)
public class LoadMessagesTaskTest {

    /**
     * The rule runs the server the task talks to; a test can stop it through standIn.server.
     */
    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    @Test
    public void storesTheServersMessagesAndReplacesAChangedOne() throws Exception {
        MessagesDao dao = App.database.getMessagesDao();
        // an older copy of m-2, already read
        dao.insert(new MessageEntity(0, "m-2", 1L, "Старый заголовок", "", "", "", true, 101, 0));
        // A one-element array, so the anonymous receiver can write the result back to the test.
        boolean[] loaded = new boolean[1];
        // Registered before execute, so the broadcast sent when the task finishes is not missed.
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loaded[0] = intent.getBooleanExtra("result", false);
            }
        }, new IntentFilter("ua.com.it-kubik-service.local_broadcast_action_load_msg"));

        // get() waits for the background work; the idle that follows runs the main-thread work the
        // task posted.
        new LoadMessagesTask(-1).execute().get();
        shadowOf(getMainLooper()).idle();

        MessageEntity changed = dao.findByIdMsg("m-2");
        assertEquals("Осторожно", changed.title);
        assertEquals("Новая схема обмана", changed.excerpt);
        assertTrue(changed.isRead);
        assertFalse(dao.findByIdMsg("m-3").isRead);
        assertEquals(102, dao.findByIdMsg("m-3").typeOfMsg);
        Cursor c = App.database.query("SELECT COUNT(*) FROM Messages", null);
        c.moveToFirst();
        // The count confirms that updating m-2 replaced its row instead of adding a second one.
        assertEquals(3, c.getInt(0));
        c.close();
        assertTrue(loaded[0]);
    }

    @Test
    public void anUnreachableServerIsAFailure() throws Exception {
        standIn.server.stop();
        // With the server stopped, the task's result Bundle carries false under "result".
        assertFalse(new LoadMessagesTask(-1).execute().get().getBoolean("result"));
    }
}
