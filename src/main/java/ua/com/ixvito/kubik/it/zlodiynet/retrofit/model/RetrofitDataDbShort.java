/*
 * Holds one entry of the db_short list inside RetrofitDBNumbers: a number, its comment and a line
 * number, a subset of the fields in RetrofitDataDb with no country code or flags. A missing
 * LineNumber key leaves lineNumber 0.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class RetrofitDataDbShort {
    /***
     * Private fields
     */
    @SerializedName("Comment")
    private String comment;

    @SerializedName("LineNumber")
    private int lineNumber;

    @SerializedName("Number")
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
