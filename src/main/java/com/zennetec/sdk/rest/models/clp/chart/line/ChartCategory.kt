/*
 * Describes one chart data set by index, key, title and color. The checked flag starts true.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

data class ChartCategory(
    val dataSetIndex: Int,
    val dataSetKey: String,
    val title: String,
    val color: String,
    var checked: Boolean = true
)
