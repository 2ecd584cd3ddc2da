/*
 * Access to the downloaded number database: rows are added one by one, counted, and looked up by
 * the encrypted form of a number, so a caller must encrypt before searching.
 */
package app.dao;

import java.util.List;

import app.entity.TelephoneNumberEntity;
import model.PhoneNumber;

public interface TelephoneNumberDao {
    void insert(TelephoneNumberEntity telephoneNumberEntity);

    int getCount();

    /**
     * The rows whose stored number is exactly hash, the Base64 ciphertext of a number, decrypted.
     */
    List<PhoneNumber> searchHashNumberAsList(String hash);
}
