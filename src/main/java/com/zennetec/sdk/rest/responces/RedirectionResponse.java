package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.general.Redirection;

import d6.c_2;

/**
 * Wrapper for the "Redirection" object.
 */
public class RedirectionResponse {

    @c_2("Redirection")
    private Redirection redirection;

    public Redirection getRedirection() {
        return redirection;
    }
}
