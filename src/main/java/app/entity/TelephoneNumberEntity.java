package app.entity;

/**
 * One row of TelephoneNumber, the number database loaded from the server. number holds the
 * Base64 ciphertext of the phone number as the server sent it.
 */
public class TelephoneNumberEntity {
    public int id;
    public String countryCode;
    public String number;
    private String comment;
    public int lineNumber;
    public boolean isNotDanger;
    public boolean isSpam;
    public boolean isUndefined;

    public String getComment() {
        return comment;
    }
}
