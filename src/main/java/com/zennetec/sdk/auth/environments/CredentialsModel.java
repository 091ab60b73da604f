/*
 * Holds a username and password, which Gson maps from the JSON keys "password" and "username" and
 * the Parcelable wrapper sets directly.
 */
package com.zennetec.sdk.auth.environments;

import com.google.gson.annotations.SerializedName;

/**
 * Contains login credentials for a particular ServiceNow instance.
 */
public class CredentialsModel {

    @SerializedName("password")
    String password;
    @SerializedName("username")
    String username;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

}
