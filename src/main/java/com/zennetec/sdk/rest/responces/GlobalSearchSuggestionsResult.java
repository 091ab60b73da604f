/*
 * Unwraps the result key of a global search suggestion reply into one
 * GlobalSearchSuggestionResultModel; the getter returns null if the key is missing.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.GlobalSearchSuggestionResultModel;

import com.google.gson.annotations.SerializedName;

public class GlobalSearchSuggestionsResult {

    @SerializedName("result")
    private GlobalSearchSuggestionResultModel globalSearchSuggestionResultModel;

    public GlobalSearchSuggestionResultModel getGlobalSearchSuggestionResultModel() {
        return globalSearchSuggestionResultModel;
    }
}
