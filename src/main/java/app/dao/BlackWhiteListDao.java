/*
 * Storage access for the black and white list rows: adds one row at a time and reads both lists
 * back as phone numbers.
 */
package app.dao;

import java.util.List;

import app.entity.BlackWhiteItem;
import model.PhoneNumber;

public interface BlackWhiteListDao {
    void insert(BlackWhiteItem blackWhiteItem);

    /**
     * Every row of both lists, hidden ones included, as template entries with plain numbers.
     */
    List<PhoneNumber> getAllAsList();
}
