package ua.com.ixvito.kubik.it.zlodiynet.retrofit.model;

import u4.b_2;

/**
 * One element of the body list sent by sendDataComment. When unset, the strings are null,
 * itemChoice is 0 and isNewNumber is false.
 */
public class RetrofitDataCommentCall {
    /***
     * Private fields
     */
    @b_2("Comment")
    private String comment;

    @b_2("CountryCode")
    private String countryCode;

    @b_2("id")
    private String id;

    @b_2("Item_choice")
    private int itemChoice;

    @b_2("New_number")
    private boolean isNewNumber;

    @b_2("Phone")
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

    /**
     * The name starts with "is", but this returns the int itemChoice, not a boolean.
     */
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
