package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.report.params.ParamList;

import d6.c_2;

/**
 * Wrapper for the "List" object.
 */
public class ListResponse {

    @c_2("List")
    private ParamList list;

    public ParamList getList() {
        return list;
    }
}
