/*
 * Gson maps "stacked" and "grouped" to bar layouts, and Regular uses its constant name as its JSON
 * form.
 */
package com.zennetec.sdk.rest.models.clp.chart.bar;

import com.google.gson.annotations.SerializedName;

public enum BarType {
    @SerializedName("stacked")
    Stacked,
    @SerializedName("grouped")
    Grouped,
    Regular
}
