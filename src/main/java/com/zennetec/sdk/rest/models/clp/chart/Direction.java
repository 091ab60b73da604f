/*
 * Gson maps the capitalized strings None, Minimize and Maximize to the matching direction
 * constants.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

public enum Direction {
    @SerializedName("None")
    None,
    @SerializedName("Minimize")
    Minimize,
    @SerializedName("Maximize")
    Maximize
}
