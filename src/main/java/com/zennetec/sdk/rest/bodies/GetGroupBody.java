/*
 * Builds the Gson request body for fetching a group of a document. It carries the group and
 * document ids, a filter value, optional grouping fields and two opaque JSON contexts.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGroupBody {

    @SerializedName("GroupId")
    private String groupId;

    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("SubmittedForm")
    private SubmittedForm submittedForm;

    @SerializedName("PaginationContext")
    private JsonElement paginationContext;

    @SerializedName("DocumentContext")
    private JsonElement documentContext;

    @SerializedName("SubmittedFilter")
    private ServerParamValue filterParams;

    public GetGroupBody(String groupId, String paginationContext, String documentId, List<? extends ServerParamValue> groupingParams, String documentContext, ServerParamValue filterParams) {
        JsonParser jsonParser = new JsonParser();

        this.groupId = groupId;
        // Both context strings are parsed so they are embedded as nested JSON rather than quoted
        // text. Null stays null, and malformed JSON throws a JsonSyntaxException.
        this.paginationContext = paginationContext == null ? null : jsonParser.parse(paginationContext);
        this.documentId = documentId;
        this.documentContext = documentContext == null ? null : jsonParser.parse(documentContext);
        this.filterParams = filterParams;
        // A null or empty grouping list yields no SubmittedForm, so with Gson's default settings
        // the "SubmittedForm" key is left out.
        this.submittedForm = groupingParams != null && !groupingParams.isEmpty() ? new SubmittedForm(groupingParams) : null;
    }
}
