/*
 * Outcome of a credential check: the IsValid flag, which is false when missing, and an
 * accompanying Message string.
 */
package com.zennetec.sdk.rest.responces;

import com.google.gson.annotations.SerializedName;

public class ValidateCredentialsResponse {

    @SerializedName("IsValid")
    boolean isValid;

    @SerializedName("Message")
    String message;

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return isValid;
    }
}
