package com.zennetec.sdk.rest.models.clp.chart

/**
 * A data series for a stacked-bar, reflecting data from a single row in a line-based chart or a
 * bar in a bar-based chart.
 */
class StackedBarDataSeriesEntry(
    dataSourceIndex: Int,
    barIndex: Int,
    val stackedIndex: Int,
    xValue: String = "",
    xDisplayValue: String = "",
    yValue: String = "",
    dataSetKey: String = "",
    dataSetIndex: Int? = null,
) : BarDataSeriesEntry(
    dataSourceIndex,
    barIndex,
    xValue,
    xDisplayValue,
    yValue,
    dataSetKey,
    dataSetIndex
) {
    /**
     * Compare two entries and return true if they are equal. A bar entry with a different
     * bar index is never equal.
     */
    override fun equelTo(e: DataSeriesEntry): Boolean {
        // Entries only compare equal within the same bar; a differing bar index short-circuits
        // before the inherited comparison.
        if (e is BarDataSeriesEntry && e.barIndex != this.barIndex) return false
        return super.equelTo(e)
    }
}
