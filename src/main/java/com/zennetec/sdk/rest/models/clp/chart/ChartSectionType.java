/*
 * Gson reads and writes the JSON strings "report" and "single_score" as these two chart section
 * constants.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

public enum ChartSectionType {
    @SerializedName("report")
    Report, // report datasource
    @SerializedName("single_score")
    SingleScore // PA datasource
}
