/*
 * Gson request body for loading a list for a form, with list and form ids, an optional JSON
 * context, submitted fields and a default value id. The public constructor takes a prepared
 * SubmittedForm. The two package constructors, which PostSearchListBody calls, build the form from
 * parameter values plus a search parameter.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostListBody {

    @SerializedName("ListId")
    private String listId;

    @SerializedName("FormId")
    private String formId;

    @SerializedName("Context")
    private JsonElement context;

    @SerializedName("SubmittedForm")
    private SubmittedForm submittedForm;

    @SerializedName("DefaultValueId")
    private String defaultValueId;

    public PostListBody(String listId, String formId, SubmittedForm submittedForm, String context, String defaultValueId) {
        this.formId = formId;
        this.listId = listId;
        // Parsed so the context nests as JSON; null stays null, and malformed text throws
        // JsonSyntaxException.
        this.context = context == null ? null : new JsonParser().parse(context);

        this.submittedForm = submittedForm;
        this.defaultValueId = defaultValueId;
    }

    public JsonElement getContext() {
        return context;
    }

    public String getDefaultValueId() {
        return defaultValueId;
    }

    public String getFormId() {
        return formId;
    }

    public String getListId() {
        return listId;
    }

    public SubmittedForm getSubmittedForm() {
        return submittedForm;
    }

    PostListBody(String listId, String formId, List<? extends ServerParamValue> params, String context, String searchParamName, String searchQuery, String defaultValueId) {
        this.listId = listId;
        this.formId = formId;
        this.context = context == null ? null : new JsonParser().parse(context);

        // A null params list becomes an empty one inside SubmittedForm, and the query is
        // lowercased, so "Foo" is sent as "foo".
        this.submittedForm = new SubmittedForm(params, new SubmittedForm.SearchParameter(searchParamName, searchQuery));
        this.defaultValueId = defaultValueId;
    }

    /**
     * Same as the constructor above but leaves defaultValueId null, so with default Gson settings
     * "DefaultValueId" is not sent.
     */
    PostListBody(String listId, String formId, List<? extends ServerParamValue> params, String context, String searchParamName, String searchQuery) {
        this.listId = listId;
        this.formId = formId;
        this.context = context == null ? null : new JsonParser().parse(context);

        this.submittedForm = new SubmittedForm(params, new SubmittedForm.SearchParameter(searchParamName, searchQuery));
    }

}
