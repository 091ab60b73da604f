/*
 * Chart data kinds, each paired with a string value.
 */
package com.zennetec.sdk.rest.models.clp.chart

@Suppress("unused")
enum class DataConfigurationType(val value: String) {
    Time("time"),
    TimeSeries("timeseries"),
    SingleScore("single_score"),
    Pie("pie"),
    Trend("trend"),
    Donut("donut"),
    Bar("Bar"),
    Unknown("");

    /**
     * True only for `SingleScore` and `TimeSeries`.
     */
    fun isChartDetailsType() = listOf(SingleScore, TimeSeries).contains(this)

    companion object {
        // Same string as `SingleScore.value`.
        const val REPORT_TYPE_SINGLE_SCORE_KEY = "single_score"
    }
}
