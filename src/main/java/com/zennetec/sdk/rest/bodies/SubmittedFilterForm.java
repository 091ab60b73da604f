/*
 * Gson form body for filter list requests that holds one optional search parameter, written as
 * {"SearchParameter":{"ParameterName":...,"Value":...}}.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class SubmittedFilterForm {

    @SerializedName("SearchParameter")
    private SearchParameter searchParameter;

    public SubmittedFilterForm() {
    }

    public static class SearchParameter {

        @SerializedName("ParameterName")
        String searchParamName;

        @SerializedName("Value")
        String searchQuery;

        SearchParameter(String searchParamName, String searchQuery) {
            this.searchParamName = searchParamName;
            // Lowercasing uses the default locale, so "ABC" is stored as "abc"; a null query stays
            // null.
            this.searchQuery = searchQuery == null ? null : searchQuery.toLowerCase();
        }

        String getSearchParamName() {
            return searchParamName;
        }

        String getSearchQuery() {
            return searchQuery;
        }

    }

    public SubmittedFilterForm(SearchParameter searchParameter) {
        this.searchParameter = searchParameter;
    }

    /**
     * Both getters read through the search parameter, which the no-argument constructor leaves
     * null, so they rely on it having been set.
     */
    String getSearchParamName() {
        return searchParameter.getSearchParamName();
    }

    public String getSearchQuery() {
        return searchParameter.getSearchQuery();
    }
}
