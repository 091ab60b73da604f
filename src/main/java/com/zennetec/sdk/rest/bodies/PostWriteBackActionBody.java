/*
 * Gson request body that submits an action on a document. It carries the document's own fields,
 * the action id, the action's submitted fields, an optional destination form, a segment index, a
 * JSON context and the device time zone. The five-argument constructor delegates to the
 * seven-argument one with defaults. The ParameterData constructor sends parameter data instead of
 * a submitted form.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.TimeZone;

public class PostWriteBackActionBody {

    @SerializedName("SubmittedForm")
    private SubmittedForm form;

    @SerializedName("DestinationSubmittedForm")
    private SubmittedForm destinationSubmittedForm;


    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("DocumentSubmittedForm")
    private SubmittedForm documentForm;

    @SerializedName("ActionId")
    private String actionId;

    @SerializedName("Context")
    private JsonElement context;

    /**
     * Stays null unless a non-negative index is given, so with default Gson settings the key is
     * dropped.
     */
    @SerializedName("RequestedSegmentIndex")
    private Integer requestedSegmentIndex = null;

    @SerializedName("ParameterData")
    private ParameterData parameterData;

    @SerializedName("TimeZoneId")
    private String timeZoneId;



    public PostWriteBackActionBody(String documentId, List<? extends ServerParamValue> documentParams, String actionId, List<? extends ServerParamValue> submittedParams, String context) {
        // Null destination params and -1 leave both DestinationSubmittedForm and
        // RequestedSegmentIndex unset.
        this(documentId, documentParams, actionId, submittedParams, null, -1, context);
    }

    public PostWriteBackActionBody(String documentId, List<? extends ServerParamValue> documentParams, String actionId, List<? extends ServerParamValue> submittedParams,
                                   List<? extends ServerParamValue> destinationSubmittedParams, int requestedSegmentIndex, String context) {
        this.documentId = documentId;
        // A null list becomes an empty "Fields" array inside SubmittedForm, so this constructor
        // always fills DocumentSubmittedForm and SubmittedForm.
        this.documentForm = new SubmittedForm(documentParams);
        this.actionId = actionId;
        this.form = new SubmittedForm(submittedParams);
        // Zero counts as a valid index: 0 is stored, while -1 or any lower value leaves the field
        // null.
        if (requestedSegmentIndex > -1) {
            this.requestedSegmentIndex = requestedSegmentIndex;
        }
        // An empty destination list is treated like null, so no empty destination form is sent.
        if (destinationSubmittedParams != null && !destinationSubmittedParams.isEmpty()) {
            this.destinationSubmittedForm = new SubmittedForm(destinationSubmittedParams);
        }
        if (context != null) {
            this.context = new JsonParser().parse(context);
        }
        this.timeZoneId = TimeZone.getDefault().getID();
    }

    /**
     * Leaves SubmittedForm and the destination form null; the action's input travels as
     * ParameterData instead.
     */
    public PostWriteBackActionBody(String documentId, List<? extends ServerParamValue> documentParams, ParameterData parameterData, String actionId, String context) {
        this.parameterData = parameterData;
        this.documentForm = new SubmittedForm(documentParams);
        this.documentId = documentId;
        this.actionId = actionId;
        if (context != null) {
            this.context = new JsonParser().parse(context);
        }
        this.timeZoneId = TimeZone.getDefault().getID();
    }

    public String getActionId() {
        return actionId;
    }

    public JsonElement getContext() {
        return context;
    }

    /**
     * Joins the ids of the submitted fields with no separator, e.g. ids "a" and "b" give "ab".
     */
    public String getFieldChangeName() {
        return form.getFields();
    }

    public SubmittedForm getForm() {
        return form;
    }

    public ParameterData getParameterData() {
        return parameterData;
    }

    public Integer getRequestedSegmentIndex() {
        return requestedSegmentIndex;
    }

    /**
     * Replaces the submitted form with a new one, dropping any offline date or search parameter
     * set on the old form.
     */
    public void setForm(List<? extends ServerParamValue> submittedParams) {
        this.form = new SubmittedForm(submittedParams);
    }

    public void setParameterData(ParameterData parameterData) {
        this.parameterData = parameterData;
    }


}
