/*
 * Holds the success flag and message that the backend's JSON answers carry; subclasses add their
 * own fields, and the screens branch on getSuccess.
 */
package com.evvatix.moonallinone.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

}
