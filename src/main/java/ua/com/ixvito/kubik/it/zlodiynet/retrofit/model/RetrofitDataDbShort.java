package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import u4.b_2;

/**
 * One entry of the dataDbShort list. It holds only comment, lineNumber and Number, without the
 * country code and flags of RetrofitDataDb.
 */
public class RetrofitDataDbShort {
    /***
     * Private fields
     */
    @b_2("Comment")
    private String comment;

    @b_2("LineNumber")
    private int lineNumber;

    @b_2("Number")
    private String Number;

    /***
     * Getters
     */
    public String getComment() {
        return comment;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getNumber() {
        return Number;
    }

    /***
     * Setters
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setNumber(String number) {
        Number = number;
    }
}
