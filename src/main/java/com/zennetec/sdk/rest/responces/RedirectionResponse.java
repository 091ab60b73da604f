/*
 * Unwraps the Redirection key of a reply; the getter returns null when the key is absent.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

public class RedirectionResponse {

    @SerializedName("Redirection")
    private Redirection redirection;

    public Redirection getRedirection() {
        return redirection;
    }
}
