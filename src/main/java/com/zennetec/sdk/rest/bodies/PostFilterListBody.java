/*
 * Gson request body for fetching a filter list of a document. The public constructor takes a ready
 * filter form, while the package constructor used by PostFilterSearchListBody builds one from a
 * search parameter name and query.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class PostFilterListBody {

    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("ListId")
    private String listId;

    @SerializedName("SubmittedForm")
    private SubmittedFilterForm submittedForm;

    public PostFilterListBody(String listId, String documentId, SubmittedFilterForm submittedForm) {
        this.documentId = documentId;
        this.listId = listId;
        this.submittedForm = submittedForm;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getListId() {
        return listId;
    }

    public SubmittedFilterForm getSubmittedForm() {
        return submittedForm;
    }

    PostFilterListBody(String listId, String documentId, String searchParamName, String searchQuery) {
        this.listId = listId;
        this.documentId = documentId;
        // SearchParameter lowercases the query, so "Abc" is sent as "abc".
        this.submittedForm = new SubmittedFilterForm(new SubmittedFilterForm.SearchParameter(searchParamName, searchQuery));
    }
}
