package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.general.UserModel;

import d6.c_2;

/**
 * Wrapper for the user held under "result".
 */
public class UserResponse {

    @c_2("result")
    private UserModel userModel;

    public UserModel getUserModel() {
        return userModel;
    }
}
