/*
 * Robolectric tests of three DAOs on the database App holds after NewProcess.start(). One checks
 * that black/white list rows come back as PhoneNumber objects with a list type, an adaptive flag
 * and a combined display comment. Another checks that messages are found by their server id and
 * deleted by row id. A third checks that a repeated number is ignored. number() builds a spam
 * TelephoneNumberEntity from a RetrofitDataDb row and is shared with EncryptedNumberSearchTest.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.entity.BlackWhiteItem;
import app.entity.MessageEntity;
import app.entity.TelephoneNumberEntity;
import model.PhoneNumber;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataDb;

/** Rows written and read back through the DAOs, on the database App opens. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private AppDatabase db;

    @Before
    public void newProcess() {
        NewProcess.start();
        // Read after start(), so each test uses whatever database App holds at that point.
        db = App.database;
    }

    @Test
    public void blackWhiteListIsReadAsTemplatePhoneNumbers() {
        BlackWhiteListDao dao = db.getBlackWhiteListDao();
        // The first argument is the list type: 0 reads back as the black list and 1 as the white
        // list. The last flag marks the row as adaptive.
        dao.insert(new BlackWhiteItem(0, "+38044", "Киев", false));
        dao.insert(new BlackWhiteItem(1, "+380501112233", "Друг", false));
        BlackWhiteItem hidden = new BlackWhiteItem(0, "+7", "Чужие", true);
        hidden.lineNumber = 5;
        dao.insert(hidden);

        List<PhoneNumber> list = dao.getAllAsList();
        assertEquals(3, list.size());
        // The assertions take the rows in the same order they were inserted.
        PhoneNumber black = list.get(0), white = list.get(1), adaptive = list.get(2);
        assertEquals("+38044", black.getNumber());
        assertEquals(0, black.listType);
        assertFalse(black.isAdaptive);
        assertTrue(black.isSpecial);
        // The display comment is the row's own comment, then " / ", then the name of its list.
        assertEquals("Киев / Чёрный список", black.getDisplayComment());
        assertEquals(1, white.listType);
        assertEquals("Друг / Белый список", white.getDisplayComment());
        assertTrue(adaptive.isAdaptive);
        // An adaptive row names the adaptive black list even though its list type is 0.
        assertEquals("Чужие / Адаптивный чёрный список", adaptive.getDisplayComment());
    }

    @Test
    public void messageIsFoundByIdMsgAndDeletedById() {
        MessagesDao dao = db.getMessagesDao();
        // "m-1" is the server id that findByIdMsg searches on; deleteById later takes the row id
        // read back in found.id.
        dao.insert(new MessageEntity(0, "m-1", 1700000000000L, "Заголовок", "Кратко", "Текст",
                "https://example.org/m-1", true, 101, 0));
        MessageEntity found = dao.findByIdMsg("m-1");
        assertEquals("Заголовок", found.title);
        assertEquals("Кратко", found.excerpt);
        assertEquals("Текст", found.msg);
        assertEquals(1700000000000L, found.date);
        assertTrue(found.isRead);
        assertEquals(101, found.typeOfMsg);
        // An unknown server id returns null rather than throwing.
        assertNull(dao.findByIdMsg("m-2"));

        dao.deleteById(found.id);
        assertNull(dao.findByIdMsg("m-1"));
    }

    @Test
    public void telephoneNumberIndexKeepsOneRowPerNumber() {
        TelephoneNumberDao dao = db.getTelephoneNumberDao();
        dao.insert(number("AAAA", 1));
        dao.insert(number("BBBB", 2));
        // INSERT OR IGNORE: the unique index on number skips the second copy
        dao.insert(number("AAAA", 3));
        // Three inserts of two distinct numbers leave a count of 2.
        assertEquals(2, dao.getCount());
        // A raw query shows the surviving AAAA row is the first insert, with lineNumber 1, not the
        // ignored copy with 3.
        Cursor c = db.query("SELECT lineNumber FROM TelephoneNumber WHERE number = ?", new Object[]{"AAAA"});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }

    /**
     * Public and static so EncryptedNumberSearchTest inserts rows the same way; only the number
     * and line number vary between the rows made here.
     */
    public static TelephoneNumberEntity number(String hash, int lineNumber) {
        RetrofitDataDb row = new RetrofitDataDb();
        row.setNumber(hash);
        row.setCountryCode("+380");
        row.setLineNumber(lineNumber);
        row.setSpam(true);
        row.setComment("Спам");
        return new TelephoneNumberEntity(row);
    }
}
