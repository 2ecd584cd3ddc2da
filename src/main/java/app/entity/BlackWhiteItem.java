/*
 * Value object for a list row, built field by field, from a history call the user marks, or from
 * the server's short list; being Serializable it can travel whole in an Intent or Bundle.
 */
package app.entity;

import java.io.Serializable;

import model.CallHistoryEntity;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataDbShort;

/**
 * One row of BlackWhiteList. typeOfList 0 is the black list, any other value the white list; hidden
 * rows are the adaptive black list loaded from the server.
 */
public class BlackWhiteItem implements Serializable {
    public int id;
    public int typeOfList;
    public String number;
    public String comment;
    public boolean hide;
    /**
     * Set only by the server constructor; every other constructor leaves it 0.
     */
    public int lineNumber;

    public BlackWhiteItem(int id, int typeOfList, String number, String comment, boolean hide) {
        this.id = id;
        this.typeOfList = typeOfList;
        this.number = number;
        this.comment = comment;
        this.hide = hide;
    }

    /**
     * A new item: id stays 0, so the insert lets the table choose it.
     */
    public BlackWhiteItem(int typeOfList, String number, String comment, boolean hide) {
        this(0, typeOfList, number, comment, hide);
    }

    public BlackWhiteItem(CallHistoryEntity entry, int typeOfList) {
        // A history entry becomes a visible row of the chosen list, keeping its number and
        // comment.
        this(typeOfList, entry.number, entry.comment, false);
    }

    /**
     * A short-list entry from the server: a hidden (adaptive) black-list row.
     */
    public BlackWhiteItem(RetrofitDataDbShort s) {
        this(0, s.getNumber(), s.getComment(), true);
        // The server's line number is kept next to the row; typeOfList is 0, so these rows always
        // belong to the black list.
        lineNumber = s.getLineNumber();
    }
}
