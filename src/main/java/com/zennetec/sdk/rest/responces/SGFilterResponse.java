/*
 * Unwraps the Filter key of a reply into ServerFilters; the package-private field stays null when
 * the key is missing.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;

import com.google.gson.annotations.SerializedName;

public class SGFilterResponse {

    @SerializedName("Filter")
    ServerFilters serverFilters;

    public ServerFilters getServerFilters() {
        return serverFilters;
    }
}
