/*
 * Extends the filter list body with a "Start" offset so a search can be paged; the parent's form
 * lowercases the query.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class PostFilterSearchListBody extends PostFilterListBody {

    @SerializedName("Start")
    private int start;

    public PostFilterSearchListBody(String listId, String documentId, String searchParamName, String searchQuery, int start) {
        super(listId, documentId, searchParamName, searchQuery);
        this.start = start;
    }

    public int getStart() {
        return start;
    }
}
