/*
 * Holds one entry of the db list inside RetrofitDBNumbers: a number with its comment, country
 * code, line number and three flags, all mapped from capitalized JSON keys.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class RetrofitDataDb {
    /***
     * Private fields
     */
    @SerializedName("Comment")
    private String comment;

    @SerializedName("CountryCode")
    private String countryCode;

    /**
     * Absent keys leave this 0 and the three flags false, so a missing flag reads the same as an
     * explicit false.
     */
    @SerializedName("LineNumber")
    private int lineNumber;

    @SerializedName("NotDanger")
    private boolean notDanger;

    /**
     * The field keeps its capital N, and the SerializedName key, not the field name, controls the
     * mapping.
     */
    @SerializedName("Number")
    private String Number;

    @SerializedName("Spam")
    private boolean spam;

    @SerializedName("Undefined")
    private boolean undefined;

    /***
     * Getters
     */
    public String getComment() {
        return comment;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * getNotDanger and isNotDanger read the same field, as do getSpam and isSpam, so either
     * accessor of a pair returns the same value.
     */
    public boolean getNotDanger() {
        return notDanger;
    }

    public String getNumber() {
        return Number;
    }

    public boolean getSpam() {
        return spam;
    }

    public boolean getUndefined() {
        return undefined;
    }

    /***
     * Setters
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setNotDanger(boolean notDanger) {
        this.notDanger = notDanger;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    public void setUndefined(boolean undefined) {
        this.undefined = undefined;
    }

    public boolean isNotDanger() {
        return notDanger;
    }

    public boolean isSpam() {
        return spam;
    }
}
