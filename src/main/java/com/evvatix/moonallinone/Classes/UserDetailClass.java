/*
 * Gson data model for a user-detail response: a success flag and message from the server, plus the
 * user's id, name, email, password, contact, image and profile status, and a count. Gson fills
 * each field from the JSON key named in its @SerializedName. Because the fields use Boolean and
 * Integer wrappers, a key missing from the JSON leaves its field null rather than false or zero.
 */
package com.evvatix.moonallinone.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailClass {

    /**
     * Nullable: unboxing the result of getSuccess() directly in an if throws a
     * NullPointerException when the response has no "success" key.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("u_name")
    @Expose
    private String uName;
    @SerializedName("u_email")
    @Expose
    private String uEmail;
    @SerializedName("u_pass")
    @Expose
    private String uPass;
    @SerializedName("u_contact")
    @Expose
    private String uContact;
    @SerializedName("u_image")
    @Expose
    private String uImage;
    /**
     * The key string must match the server's JSON key character for character, so keep it as
     * written even if the field or its accessors are renamed.
     */
    @SerializedName("profileStaus")
    @Expose
    private String profileStaus;
    /**
     * Integer, not int, so an absent "count" key stays null; callers must check for null before
     * doing arithmetic with it.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getUEmail() {
        return uEmail;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public String getUPass() {
        return uPass;
    }

    public void setUPass(String uPass) {
        this.uPass = uPass;
    }

    public String getUContact() {
        return uContact;
    }

    public void setUContact(String uContact) {
        this.uContact = uContact;
    }

    public String getUImage() {
        return uImage;
    }

    public void setUImage(String uImage) {
        this.uImage = uImage;
    }

    public String getProfileStaus() {
        return profileStaus;
    }

    public void setProfileStaus(String profileStaus) {
        this.profileStaus = profileStaus;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
