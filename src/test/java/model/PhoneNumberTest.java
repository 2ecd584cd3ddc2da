/*
 * Checks which text a PhoneNumber shows as its comment. It shows its own comment when one is set
 * and otherwise a fallback that the "default_comment" preference can replace; a template entry
 * gets its list's title appended.
 */
package model;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsStore;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

/** The comment the popup, the notification and the history show for a number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    private static PhoneNumber fromServer(String comment) {
        // Only the comment varies here, so the shown text depends on the comment alone.
        return new PhoneNumber("+380501234567", comment, 3, false, true, false, 7, false, false, false, "");
    }

    @Test
    public void anEmptyCommentShowsTheDefaultCommentSetting() {
        assertEquals("Спам", fromServer("Спам").getDisplayComment());
        // With no comment and no setting, the built-in fallback text is shown.
        assertEquals("Без комментария", fromServer("").getDisplayComment());
        PrefsStore.putPreference("default_comment", "Неизвестный");
        assertEquals("Неизвестный", fromServer("").getDisplayComment());
        // a black-list template keeps its list's title after it
        assertEquals("Неизвестный / Чёрный список", new PhoneNumber(1, true, null, "050", "", 0, false, false, false, false).getDisplayComment());
    }
}
