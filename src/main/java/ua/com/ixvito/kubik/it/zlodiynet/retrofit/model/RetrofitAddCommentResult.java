package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import u4.b_2;

/**
 * One element of the list sendDataComment returns. It is the only model here with a constructor
 * that sets both fields.
 */
public class RetrofitAddCommentResult {

    /***
     * Private fields
     */
    @b_2("Result")
    private boolean result;

    @b_2("Comment")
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
