/*
 * Holds one element of the arrays returned by getDBNumbers and getSizeDBServer: a full list under
 * db, a shorter list under db_short, and the key and size values as sent.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RetrofitDBNumbers {

    /***
     * Private fields
     */
    @SerializedName("db")
    private List<RetrofitDataDb> dataDb = null;

    @SerializedName("db_short")
    private List<RetrofitDataDbShort> dataDbShort = null;

    @SerializedName("key")
    private String key;

    @SerializedName("size")
    private int size;

    /***
     * Getters
     */
    public List<RetrofitDataDb> getDataDb() {
        return dataDb;
    }

    public List<RetrofitDataDbShort> getDataDbShort() {
        return dataDbShort;
    }

    public String getKey() {
        return key;
    }

    public int getSize() {
        return size;
    }

    /***
     * Setters
     */
    public void setDataDb(List<RetrofitDataDb> dataDb) {
        this.dataDb = dataDb;
    }

    public void setDataDbShort(List<RetrofitDataDbShort> dataDbShort) {
        this.dataDbShort = dataDbShort;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
