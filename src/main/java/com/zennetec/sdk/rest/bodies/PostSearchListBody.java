/*
 * Extends the list body with a "Start" offset for paged search. Both constructors pass the search
 * name and the lowercased query to the parent; they differ only in whether a default value id is
 * sent.
 */
package com.zennetec.sdk.rest.bodies;

import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostSearchListBody extends PostListBody {

    @SerializedName("Start")
    private int start;

    public PostSearchListBody(String listId, String formId, List<? extends ServerParamValue> params, String context, String searchParamName, String searchQuery,
                              int start, String defaultValueId) {
        super(listId, formId, params, context, searchParamName, searchQuery, defaultValueId);
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    /**
     * Without a default value id, the parent leaves "DefaultValueId" null.
     */
    public PostSearchListBody(String listId, String formId, List<? extends ServerParamValue> params, String context, String searchParamName, String searchQuery, int start) {
        super(listId, formId, params, context, searchParamName, searchQuery);
        this.start = start;
    }
}
