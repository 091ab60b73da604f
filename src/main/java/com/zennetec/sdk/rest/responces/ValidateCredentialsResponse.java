package com.zennetec.sdk.rest.responces;

import d6.c_2;

/**
 * Outcome of a credential check, with a message from the server.
 */
public class ValidateCredentialsResponse {

    @c_2("IsValid")
    boolean isValid;

    @c_2("Message")
    String message;

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return isValid;
    }
}
