/*
 * Maps chart series type strings to constants for Gson, with some constants accepting more than
 * one spelling.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

public enum DataSeriesType {
    @SerializedName("single_score")
    SingleScore,
    /**
     * Both "line" and "area" read as Line, and Gson writes Line back as "line".
     */
    @SerializedName(value = "line", alternate = "area")
    Line,
    @SerializedName("spline")
    Spline,
    /**
     * Both "step_line" and "step" read as StepLine, and Gson writes it back as "step_line".
     */
    @SerializedName(value = "step_line", alternate = "step")
    StepLine,
    Unknown
}
