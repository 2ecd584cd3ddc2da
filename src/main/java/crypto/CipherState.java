/*
 * Holds one AES cipher for the number database, made from a single 32-byte array that is split
 * into key and IV.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.Logger;

/**
 * The cipher of the number database: AES/CBC/PKCS5Padding with one fixed key and IV, so a number
 * always gives the same ciphertext. It is kept in DECRYPT mode between uses.
 */
public final class CipherState {
    public final Cipher cipher;
    public final Key key;
    public final AlgorithmParameterSpec iv;

    /**
     * keyAndIv: 16 bytes of AES key followed by 16 bytes of IV.
     */
    public CipherState(byte[] keyAndIv) throws GeneralSecurityException {
        // Bytes 0 to 15 become the key and bytes 16 to 31 the IV; an array shorter than 32 makes
        // these spec constructors throw.
        key = new SecretKeySpec(keyAndIv, 0, 16, "AES");
        iv = new IvParameterSpec(keyAndIv, 16, 16);
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Initialised here, so the cipher can decrypt straight after construction; a bad key or IV
        // throws from the constructor.
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
    }

    public void prepare() {
        // Does the same as reset; callers use it before a decryption.
        reset();
    }

    /**
     * Back to DECRYPT mode after an encryption.
     */
    public void reset() {
        try {
            // Re-initialising also clears any partial state left by an unfinished operation.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
        } catch (GeneralSecurityException e) {
            Logger.logError(e.getLocalizedMessage());
        }
    }
}
