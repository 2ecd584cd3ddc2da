/*
 * Holds one result returned by getDataByNumber: the queried number, its comment and four flags
 * read from JSON keys that carry an is prefix, such as isSpam and isPresent.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class RetrofitDataNumber {

    /***
     * Private fields
     */
    @SerializedName("Comment")
    private String comment;

    @SerializedName("isNotDanger")
    private boolean isNotDanger;

    @SerializedName("Number")
    private String number;

    /**
     * Gson leaves this false when the key is absent, so a response without isPresent reads the
     * same as one with an explicit false.
     */
    @SerializedName("isPresent")
    private boolean isPresent;

    @SerializedName("isSpam")
    private boolean isSpam;

    @SerializedName("isUndefined")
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

    /**
     * The setters drop the is prefix from their names but write the same fields that the is-named
     * getters read.
     */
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
