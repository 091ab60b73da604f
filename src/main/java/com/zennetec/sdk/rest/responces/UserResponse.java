/*
 * Unwraps the result key of a reply into a UserModel, which is null when the key is absent.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.general.UserModel;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("result")
    private UserModel userModel;

    public UserModel getUserModel() {
        return userModel;
    }
}
