/*
 * Segment sizes, read by Gson from the lowercase names small, medium and large.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import com.google.gson.annotations.SerializedName;

public enum SegmentSize {
    @SerializedName("medium")
    MEDIUM,
    @SerializedName("small")
    SMALL,
    @SerializedName("large")
    LARGE,
}
