/*
 * The login answer: the shared success flag and message plus the user_id that is stored under
 * Prefs "user_id".
 */
package com.evvatix.moonallinone.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends GlobalResponse {

    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

}
