/*
 * Holds one element of the JSON array returned by sendDataComment, with Gson filling result from
 * the Result key and comment from the Comment key. A missing Result key leaves result false.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class RetrofitAddCommentResult {

    /***
     * Private fields
     */
    @SerializedName("Result")
    private boolean result;

    @SerializedName("Comment")
    private String comment;

    /***
     * Constructor
     */
    public RetrofitAddCommentResult(boolean result, String comment) {
        this.result = result;
        this.comment = comment;
    }

    /***
     * Getters
     */
    public String getComment() {
        return comment;
    }

    public boolean isResult() {
        return result;
    }

    /***
     * Setters
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
