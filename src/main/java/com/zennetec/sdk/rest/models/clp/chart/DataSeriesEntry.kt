/*
 * A single chart point, with raw and display x values, a y value, a data-set key and an optional
 * color.
 */
package com.zennetec.sdk.rest.models.clp.chart

open class DataSeriesEntry(
    val dataSetIndex: Int,
    val xValue: String = "", // raw x value
    val xDisplayValue: String = "", // displayed value
    val yValue: String = "", // y value
    var dataSetKey: String = "",
    var color: Int? = null
) {
    /**
     * Looks only at raw x and y; a display value or key alone does not make the entry non-empty.
     */
    fun isEmpty() = xValue.isEmpty() && yValue.isEmpty()

    fun isNotEmpty() = !isEmpty()

    /**
     * Compares every field except `color`.
     */
    open fun equelTo(e: DataSeriesEntry): Boolean {
        if (dataSetIndex != e.dataSetIndex) return false
        if (xValue != e.xValue) return false
        if (xDisplayValue != e.xDisplayValue) return false
        if (yValue != e.yValue) return false
        if (dataSetKey != e.dataSetKey) return false
        return true
    }
}
