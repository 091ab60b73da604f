package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import d6.c_2;

/**
 * Error body with a status string and the alert held under "error".
 */
public class ForbiddenResponse {

    @c_2("status")
    private String status;

    @c_2("error")
    private AlertModel alert;

    public AlertModel getAlert() {
        return alert;
    }

    public String getStatus() {
        return status;
    }
}
