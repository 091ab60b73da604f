/*
 * Gson reads and writes these ten parameter input kinds through the lowercase JSON strings in
 * @SerializedName, not through the constant names. For example, "datetime" maps to DATE_TIME and
 * "custom_map" to CUSTOM_MAP.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

public enum InputType {
    @SerializedName("boolean")
    BOOLEAN,
    @SerializedName("string")
    STRING,
    @SerializedName("number")
    NUMBER,
    @SerializedName("datetime")
    DATE_TIME,
    @SerializedName("attachment")
    ATTACHMENT,
    @SerializedName("choice")
    CHOICE,
    @SerializedName("reference")
    REFERENCE,
    @SerializedName("signature")
    SIGNATURE,
    @SerializedName("ranking")
    RANKING,
    @SerializedName("custom_map")
    CUSTOM_MAP
    ;
}
