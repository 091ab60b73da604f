/*
 * Closed set of style names, each bound by Gson to its capitalised JSON string, for example
 * PRIMARY to "Primary".
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;

public enum StyleName {
    @SerializedName("Brand")
    BRAND,
    @SerializedName("Primary")
    PRIMARY,
    @SerializedName("Secondary")
    SECONDARY,
    @SerializedName("Destructive")
    DESTRUCTIVE,
    @SerializedName("Positive")
    POSITIVE,
    @SerializedName("Tertiary")
    TERTIARY
}
