/*
 * Keeps the Applications value as an unparsed JsonElement, so the caller decides how to read it
 * instead of Gson binding it to model classes.
 */
package com.zennetec.sdk.rest.responces;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

public class OfflineApplicationsResponse {

    @SerializedName("Applications")
    private JsonElement applicationsListJson;

    public JsonElement getApplicationsListJson() {
        return applicationsListJson;
    }
}
