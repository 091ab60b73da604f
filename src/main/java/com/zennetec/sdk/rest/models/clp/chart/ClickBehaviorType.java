/*
 * Gson maps "drilldown" to DRILL_DOWN, and UNKNOWN uses its constant name as its JSON form.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

public enum ClickBehaviorType {
    @SerializedName("drilldown")
    DRILL_DOWN, UNKNOWN
}
