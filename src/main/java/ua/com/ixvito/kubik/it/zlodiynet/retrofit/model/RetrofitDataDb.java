package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import u4.b_2;

/**
 * One entry of the dataDb list in RetrofitDBNumbers.
 */
public class RetrofitDataDb {
    /***
     * Private fields
     */
    @b_2("Comment")
    private String comment;

    @b_2("CountryCode")
    private String countryCode;

    @b_2("LineNumber")
    private int lineNumber;

    @b_2("NotDanger")
    private boolean notDanger;

    /**
     * This field is named with a capital N, unlike the others; getNumber and setNumber reach it.
     */
    @b_2("Number")
    private String Number;

    /**
     * spam, notDanger and undefined are separate booleans, and nothing here stops more than one
     * from being true.
     */
    @b_2("Spam")
    private boolean spam;

    @b_2("Undefined")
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

    /**
     * This returns the same field as getNotDanger; both getters read notDanger.
     */
    public boolean isNotDanger() {
        return notDanger;
    }

    /**
     * This returns the same field as getSpam.
     */
    public boolean isSpam() {
        return spam;
    }
}
