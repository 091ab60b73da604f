/*
 * Action model that points at a redirection and carries optional parameter data and parameter
 * document properties, all three mapped from JSON keys by Gson. Equality and hash combine these
 * three fields with the base action's fields. The action counts as empty whenever the redirection
 * cannot lead anywhere.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RedirectionActionModel extends  BaseActionModel{

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RedirectionActionModel that = (RedirectionActionModel) o;
        return Objects.equals(redirection, that.redirection) &&
                Objects.equals(parameterData, that.parameterData) &&
                Objects.equals(parameterDocumentProperties, that.parameterDocumentProperties);
    }

    public ParameterData getParameterData() {
        return parameterData;
    }

    public ParameterDocumentProperties getParameterDocumentProperties() {
        return parameterDocumentProperties;
    }

    public Redirection getRedirection() {
        return redirection;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), redirection, parameterData, parameterDocumentProperties);
    }

    /**
     * This field is package-private, so the parcel wrapper in this package can set it directly
     * while rebuilding a model.
     */
    @SerializedName("Redirection")
    Redirection redirection;

    @SerializedName("ParameterData")
    ParameterData parameterData;

    @SerializedName("ParameterDocumentProperties")
    ParameterDocumentProperties parameterDocumentProperties;

    @Override
    public boolean isEmpty() {
        // The action is empty when the redirection is missing or its hasValidDestination check
        // fails, so a redirection object alone is not enough.
        return redirection == null || (!redirection.hasValidDestination());
    }
}
