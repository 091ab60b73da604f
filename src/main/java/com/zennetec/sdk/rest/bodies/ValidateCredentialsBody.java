/*
 * Gson request body holding one password string, sent under the "Password" key.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class ValidateCredentialsBody {

    @SerializedName("Password")
    String password;

    public ValidateCredentialsBody(String password) {
        this.password = password;
    }
}
