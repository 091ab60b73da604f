package com.zennetec.sdk.rest.responces;

import com.google.gson.JsonElement;

import d6.c_2;

/**
 * Holds the raw "Applications" JSON so it can be parsed or stored later.
 */
public class OfflineApplicationsResponse {

    @c_2("Applications")
    private JsonElement applicationsListJson;

    public JsonElement getApplicationsListJson() {
        return applicationsListJson;
    }
}
