/*
 * Unwraps the List key of a reply into a ParamList, which is null when the key is absent.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.report.params.ParamList;

import com.google.gson.annotations.SerializedName;

public class ListResponse {

    @SerializedName("List")
    private ParamList list;

    public ParamList getList() {
        return list;
    }
}
