/*
 * Wraps the suggestion list and the search term that a suggestion response carries, as read by
 * Gson.
 */
package com.zennetec.sdk.rest.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchSuggestionResultModel {
    @SerializedName("entries")
    private List<GlobalSearchSuggestionModel> globalSearchSuggestionModelList;

    @SerializedName("searchTerm")
    private String query;

    /**
     * A missing list yields a fresh empty list on each call, so items added to it are not kept.
     */
    public List<GlobalSearchSuggestionModel> getGlobalSearchSuggestionModelList() {
        return globalSearchSuggestionModelList == null ? new ArrayList<>() : globalSearchSuggestionModelList;
    }

    public String getQuery() {
        return query;
    }
}
