package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import u4.b_2;

/**
 * One element of the list getDataByNumber returns.
 */
public class RetrofitDataNumber {

    /***
     * Private fields
     */
    @b_2("Comment")
    private String comment;

    /**
     * The annotation names here carry an "is" prefix, unlike "NotDanger", "Spam" and "Undefined"
     * in RetrofitDataDb, so the two classes are not interchangeable.
     */
    @b_2("isNotDanger")
    private boolean isNotDanger;

    @b_2("Number")
    private String number;

    /**
     * isPresent has no counterpart in RetrofitDataDb. Like the other flags, it reads false when
     * never set.
     */
    @b_2("isPresent")
    private boolean isPresent;

    @b_2("isSpam")
    private boolean isSpam;

    @b_2("isUndefined")
    private boolean isUndefined;

    /***
     * Getters
     */
    public String getComment() {
        return comment;
    }

    public String getNumber() {
        return number;
    }

    public boolean isNotDanger() {
        return isNotDanger;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public boolean isSpam() {
        return isSpam;
    }

    public boolean isUndefined() {
        return isUndefined;
    }

    /***
     * Setters
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setNotDanger(boolean notDanger) {
        isNotDanger = notDanger;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public void setSpam(boolean spam) {
        isSpam = spam;
    }

    public void setUndefined(boolean undefined) {
        isUndefined = undefined;
    }
}
