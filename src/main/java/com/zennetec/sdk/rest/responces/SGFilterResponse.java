package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;

import d6.c_2;

/**
 * Wrapper for the "Filter" object.
 */
public class SGFilterResponse {

    @c_2("Filter")
    ServerFilters serverFilters;

    public ServerFilters getServerFilters() {
        return serverFilters;
    }
}
