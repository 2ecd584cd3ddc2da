package ua.com.ixvito.kubik.it.zlodiynet.database;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dao.CallHistoryDaoImpl;
import app.dao.TelephoneNumberDaoImpl;
import app.util.DatabaseHolder;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    @Test
    public void gettersHandOutTheDaoTheirNamesSay() {
        AppDatabase db = App.database;
        assertSame(DatabaseHolder.getDatabase(App.getInstance()), db);
        // most callers cast them so
        assertTrue(db.getTelephoneNumberDao() instanceof TelephoneNumberDaoImpl);
        assertTrue(db.getCallHistoryDao() instanceof CallHistoryDaoImpl);
    }
}
