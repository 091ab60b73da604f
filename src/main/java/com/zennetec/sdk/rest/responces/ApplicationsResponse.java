/*
 * Wraps the Applications array of a JSON reply as ApplicationModel objects.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.ApplicationModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplicationsResponse {
    @SerializedName("Applications")
    private List<ApplicationModel> applicationModels;

    public List<ApplicationModel> getApplicationModels() {
        // A missing key yields a fresh empty ArrayList on each call, so anything added to that
        // list is not kept.
        return applicationModels == null ? new ArrayList<>() : applicationModels;
    }

}
