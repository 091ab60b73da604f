/*
 * Decides whether a stacked bar segment and a series entry stand for the same point by comparing x
 * value, y value and series key.
 */
package app.chart.bar

import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry

internal object SameEntryMatcher : (StackedBarDataSeriesEntry, DataSeriesEntry) -> Boolean {
    override fun invoke(entry: StackedBarDataSeriesEntry, data: DataSeriesEntry): Boolean {
        return entry.xValue == data.xValue && entry.yValue == data.yValue && entry.dataSetKey == data.dataSetKey
    }

}
