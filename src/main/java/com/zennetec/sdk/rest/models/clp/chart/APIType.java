package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

/**
 * An enumeration of possible values for the datasource type for a chart
 *
 */
public enum APIType {
    /**
     * Gson reads "Report" and "PA" as the chart datasource; UNKNOWN has no serialized name and
     * never comes from JSON.
     */
    @SerializedName("Report")
    REPORT, @SerializedName("PA")
    PA, UNKNOWN
}
