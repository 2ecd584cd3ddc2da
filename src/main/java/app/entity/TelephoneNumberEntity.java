/*
 * Copies one server record into a row of the number database field for field, keeping the number
 * encrypted so lookups compare ciphertext against ciphertext.
 */
package app.entity;

import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataDb;

/**
 * One row of TelephoneNumber, the number database loaded from the server. number holds the
 * Base64 ciphertext of the phone number as the server sent it.
 */
public class TelephoneNumberEntity {
    public int id;
    public String countryCode;
    public String number;
    /**
     * The only private field; callers read it through getComment.
     */
    private String comment;
    public int lineNumber;
    public boolean isNotDanger;
    public boolean isSpam;
    public boolean isUndefined;

    /**
     * A row as the server sends it; id stays 0, so the insert lets the table choose it.
     */
    public TelephoneNumberEntity(RetrofitDataDb d) {
        this(d, 0);
    }

    /**
     * The id argument is stored as is, so pass 0 for a new row. The three flags are copied as
     * given, so more than one of them may be true.
     */
    public TelephoneNumberEntity(RetrofitDataDb d, int id) {
        this.id = id;
        countryCode = d.getCountryCode();
        number = d.getNumber();
        comment = d.getComment();
        lineNumber = d.getLineNumber();
        isNotDanger = d.getNotDanger();
        isSpam = d.getSpam();
        isUndefined = d.getUndefined();
    }

    public String getComment() {
        return comment;
    }
}
