package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.GlobalSearchSuggestionResultModel;

import d6.c_2;

/**
 * Wrapper for the "result" object of a global search suggestion call.
 */
public class GlobalSearchSuggestionsResult {

    @c_2("result")
    private GlobalSearchSuggestionResultModel globalSearchSuggestionResultModel;

    public GlobalSearchSuggestionResultModel getGlobalSearchSuggestionResultModel() {
        return globalSearchSuggestionResultModel;
    }
}
