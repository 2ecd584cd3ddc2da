/*
 * Carries one comment record that sendDataComment posts, inside a list, as the JSON request body.
 * Each field is written under its SerializedName key, such as Item_choice and New_number.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class RetrofitDataCommentCall {
    /***
     * Private fields
     */
    @SerializedName("Comment")
    private String comment;

    @SerializedName("CountryCode")
    private String countryCode;

    @SerializedName("id")
    private String id;

    @SerializedName("Item_choice")
    private int itemChoice;

    @SerializedName("New_number")
    private boolean isNewNumber;

    @SerializedName("Phone")
    private String phone;

    /***
     * Getters
     */
    public String getComment() {
        return comment;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int isItemChoice() {
        return itemChoice;
    }

    public boolean isNewNumber() {
        return isNewNumber;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setItemChoice(int itemChoice) {
        this.itemChoice = itemChoice;
    }

    public void setNewNumber(boolean newNumber) {
        isNewNumber = newNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
