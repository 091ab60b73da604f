package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

/**
 * An enumeration of possible values for the chart metadata types
 *
 */
public enum ChartMetadataType {
    /**
     * JSON names differ from the constants: "score" maps to PAScore and "line" maps to TimeSeries.
     */
    @SerializedName("single_score")
    SingleScore, @SerializedName("score")
    PAScore, @SerializedName("line")
    TimeSeries
}
