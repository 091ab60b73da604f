/*
 * Gson request body that submits a document with its form fields, an optional JSON context and the
 * device's time zone.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.TimeZone;

public class PostDocumentBody {

    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("Context")
    private JsonElement context;

    @SerializedName("SubmittedForm")
    private SubmittedForm submittedForm;

    @SerializedName("TimeZoneId")
    private String timeZoneId;

    public PostDocumentBody(String documentId, List<? extends ServerParamValue> params, String context) {
        this.documentId = documentId;
        // The context is parsed into a JsonElement so it nests as JSON; malformed text throws
        // JsonSyntaxException, and a null or empty params list leaves the form null.
        this.context = context == null ? null : new JsonParser().parse(context);

        this.submittedForm = params == null || params.isEmpty() ? null : new SubmittedForm(params);
        // Captured once at construction from the JVM default, e.g. "Europe/Paris", so later zone
        // changes do not reach this body.
        this.timeZoneId = TimeZone.getDefault().getID();
    }

    public String getDocumentId() {
        return documentId;
    }
}
