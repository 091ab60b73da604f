/*
 * Body of a forbidden reply: a status string, plus an error object parsed as an AlertModel; each
 * is null when its key is absent.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import com.google.gson.annotations.SerializedName;

public class ForbiddenResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("error")
    private AlertModel alert;

    public AlertModel getAlert() {
        return alert;
    }

    public String getStatus() {
        return status;
    }
}
