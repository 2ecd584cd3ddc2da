/*
 * Gson model for one message from the server. Each field is filled from the JSON key named in its
 * @SerializedName. The class has only getters, so values are set only when the JSON is read.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the list getMessage returns. The names match the columns of the Messages table;
 * id is the server's own id of the message.
 */
public class RetrofitMessage {

    /***
     * Private fields
     */
    @SerializedName("id")
    private String id;

    /**
     * When a key is missing from the JSON, the number fields stay 0 and the String fields stay
     * null.
     */
    @SerializedName("date")
    private long date;

    @SerializedName("title")
    private String title;

    @SerializedName("excerpt")
    private String excerpt;

    @SerializedName("msg")
    private String msg;

    @SerializedName("url")
    private String url;

    /**
     * Int codes passed through as received; nothing here checks their range.
     */
    @SerializedName("typeOfMsg")
    private int typeOfMsg;

    @SerializedName("typeOfOutput")
    private int typeOfOutput;

    /***
     * Getters
     */
    public String getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public int getTypeOfMsg() {
        return typeOfMsg;
    }

    public int getTypeOfOutput() {
        return typeOfOutput;
    }
}
