/*
 * Robolectric tests of the local number database's encryption: numbers are stored as Base64
 * ciphertext and searched by that text. The test clears the key and checks that App leaves its
 * cipher null. It then stores a number encrypted by serverSide and checks that the row found by
 * that ciphertext comes back with a null number. hashAsMainService and serverSide offer two ways
 * to make the ciphertext: through App's shared CipherState, or through plain JCE with the 32 bytes
 * split into key and IV.
 */
package app.dao;

import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.PrefsStore;
import crypto.CipherState;
import model.PhoneNumber;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.NewProcess;

/** The local number database: numbers stored encrypted, looked up by their ciphertext. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedNumberSearchTest {

    // 16 bytes of AES key (0..15), then 16 bytes of IV (16..31)
    public static final String KEY = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=";

    @Before
    public void newProcess() {
        NewProcess.start();
    }

    @Test
    public void withNoKeyTheCipherStaysNullAndNumbersStayEncrypted() throws Exception {
        App app = App.getInstance();
        // With an empty key, initCipher returns before building a CipherState.
        PrefsStore.putPreference("__key__", "");
        app.initCipher();
        assertNull(app.cipher);

        String hash = serverSide("+380501234567");
        TelephoneNumberDao dao = App.database.getTelephoneNumberDao();
        dao.insert(DaoTest.number(hash, 1));
        List<PhoneNumber> found = dao.searchHashNumberAsList(hash);
        // Without a cipher the row is still found by its ciphertext, but nothing decrypts it, so
        // getNumber gives null.
        assertNull(found.get(0).getNumber());
    }

    /** MainService's steps for an incoming number, with App's cipher; it is left decrypting. */
    public static String hashAsMainService(String number) throws Exception {
        CipherState cipherState = App.getInstance().cipher;
        // The shared cipher is switched to encryption for this one call; reset() below puts it
        // back, so other users of App's cipher are not left in encrypt mode.
        cipherState.cipher.init(Cipher.ENCRYPT_MODE, cipherState.key, cipherState.iv);
        byte[] encodedData = Base64.encode(cipherState.cipher.doFinal(number.getBytes()), Base64.DEFAULT);
        cipherState.reset();
        // Base64.DEFAULT on Android breaks its output with newlines. Removing them makes the
        // result one line, like serverSide's.
        return new String(encodedData).replaceAll("\n", "");
    }

    /** The scheme the README writes down for the server: Base64(AES-CBC(number)), one line. */
    static String serverSide(String number) throws Exception {
        byte[] k = java.util.Base64.getDecoder().decode(KEY);
        // PKCS5Padding pads to whole 16-byte blocks, so the 13-character "+380501234567" encrypts
        // to exactly one block.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The offsets split the single decoded array, giving the first 16 bytes to the key and the
        // last 16 to the IV, the same layout App's initCipher reads.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, 0, 16, "AES"), new IvParameterSpec(k, 16, 16));
        return java.util.Base64.getEncoder().encodeToString(c.doFinal(number.getBytes("UTF-8")));
    }
}
