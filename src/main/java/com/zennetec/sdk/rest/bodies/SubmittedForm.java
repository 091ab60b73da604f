/*
 * Gson form body shared by the list, document and write-back requests. It holds a "Fields" list of
 * parameter values, an optional search parameter and, for forms completed offline, a creation date
 * plus an "Offline" flag. Equality covers all four fields, so two forms with the same content
 * compare equal.
 */
package com.zennetec.sdk.rest.bodies;

import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SubmittedForm {

    @SerializedName("Fields")
    private List<? extends ServerParamValue> params;

    @SerializedName("SearchParameter")
    private SearchParameter searchParameter;

    @SerializedName("CreatedOn")
    private Date createdOnDate;

    @SerializedName("Offline")
    private Boolean isOffline;

    public SubmittedForm() {
    }

    public void setParams(List<? extends ServerParamValue> params) {
        this.params = params;
    }

    public SubmittedForm(List<? extends ServerParamValue> params) {
        this(params, null);
    }

    public SubmittedForm(List<? extends ServerParamValue> params, SearchParameter searchParameter) {

        // The list is kept as passed, not copied, so later changes by the caller show up in this
        // form.
        this.params = params == null ? new ArrayList<>() : params;
        this.searchParameter = searchParameter;
    }

    public String getFields() {
        String fieldsAsString = "";
        // Ids are concatenated with no separator, e.g. ids "a" and "bc" give "abc"; an empty list
        // gives "".
        for (ServerParamValue param : params) {
            fieldsAsString = fieldsAsString.concat(param.getId());
        }
        return fieldsAsString;
    }


    /**
     * Used to set if this form was completed offline, and set the created date for offline use
     */
    public void setOfflineCreatedOnDate(Date date) {
        this.createdOnDate = date;
        // A non-null date sets Offline to true, while null clears both fields. With default Gson
        // settings, neither "CreatedOn" nor "Offline" is then sent, so "Offline": false never
        // appears.
        this.isOffline = date != null ? true : null;
    }

    public List<? extends ServerParamValue> getParams() {
        return params;
    }

    public Date getCreatedOnDate() {
        return createdOnDate;
    }

    public Boolean getOffline() {
        return isOffline;
    }

    /**
     * Both search getters read through the search parameter, which only the two-argument
     * constructor sets.
     */
    String getSearchParamName() {
        return this.searchParameter.getSearchParamName();
    }

    public String getSearchQuery() {
        return this.searchParameter.getSearchQuery();
    }

    public static class SearchParameter {

        @SerializedName("ParameterName")
        String searchParamName;

        @SerializedName("Value")
        String searchQuery;

        SearchParameter(String searchParamName, String searchQuery) {
            this.searchParamName = searchParamName;
            // Lowercased with the default locale, e.g. "Foo" becomes "foo", so equals compares the
            // lowercased query.
            this.searchQuery = searchQuery == null ? null : searchQuery.toLowerCase();
        }

        String getSearchParamName() {
            return searchParamName;
        }

        String getSearchQuery() {
            return searchQuery;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SearchParameter)) return false;
            SearchParameter that = (SearchParameter)o;
            return Objects.equals(searchParamName, that.searchParamName) &&
                    Objects.equals(searchQuery, that.searchQuery);
        }

        @Override
        public int hashCode() {
            return Objects.hash(searchParamName, searchQuery);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubmittedForm)) return false;
        SubmittedForm that = (SubmittedForm)o;
        // params equality follows List.equals, so the same values in a different order make two
        // forms unequal.
        return Objects.equals(params, that.params) &&
                Objects.equals(searchParameter, that.searchParameter) &&
                Objects.equals(createdOnDate, that.createdOnDate) &&
                Objects.equals(isOffline, that.isOffline);
    }

    @Override
    public int hashCode() {

        return Objects.hash(params, searchParameter, createdOnDate, isOffline);
    }
}
