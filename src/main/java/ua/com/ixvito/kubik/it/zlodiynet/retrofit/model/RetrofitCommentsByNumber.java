/*
 * Holds one comment returned by getCommentsByNumber, mapped by Gson from the Comment and DateAdd
 * keys. DateAdd stays the raw string from the server, and keys absent from the JSON leave the
 * fields null.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class RetrofitCommentsByNumber {

    /***
     * Private fields
     */
    @SerializedName("Comment")
    private String comment;

    @SerializedName("DateAdd")
    private String dateAdd;

    /***
     * Getters
     */
    public String getComment() {
        return comment;
    }

    public String getDateAdd() {
        return dateAdd;
    }

    /***
     * Setters
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDateAdd(String dateAdd) {
        this.dateAdd = dateAdd;
    }
}
