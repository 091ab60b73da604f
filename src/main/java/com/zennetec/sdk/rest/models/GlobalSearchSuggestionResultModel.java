package com.zennetec.sdk.rest.models;

import d6.c_2;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchSuggestionResultModel {
    @c_2("entries")
    private List<GlobalSearchSuggestionModel> globalSearchSuggestionModelList;

    @c_2("searchTerm")
    private String query;

    public List<GlobalSearchSuggestionModel> getGlobalSearchSuggestionModelList() {
        // An absent "entries" array yields a fresh empty list each call, so additions to it are
        // not kept; a parsed list is returned as is and is shared.
        return globalSearchSuggestionModelList == null ? new ArrayList<>() : globalSearchSuggestionModelList;
    }

    public String getQuery() {
        return query;
    }
}
