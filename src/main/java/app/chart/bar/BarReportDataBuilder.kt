/*
 * Converts a BarReportModel into a single StackedBarDataSet. Each row of seriesData gets an x
 * position, and each configured series whose y key appears in that row adds a BarEntry carrying a
 * BarDataSeriesEntry payload. Alongside the entries it fills the inherited indices list with one
 * parsed color per entry and stackIndices with label indices. buildDataSets passes both lists to
 * the data set.
 */
package app.chart.bar

import app.chart2.ChartSeriesState
import app.chart2.SeriesMode
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import app.support.DisplayValueUtils.parseColor
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class BarReportDataBuilder(report: BarReportModel, firstIndex: Int, secondIndex: Int, categoriesState: List<ChartCategory>) :
    ChartSeriesState<BarReportModel>(report, firstIndex, secondIndex, categoriesState) {

    /**
     * Refilled by buildEntries; it gets a value only when the label key is found in labelIndexMap,
     * so it can hold fewer items than there are entries.
     */
    val stackIndices = mutableListOf<Int>()

    /**
     * Rebuilding is idempotent for stackIndices: it is cleared and refilled on every call, like
     * colors.
     */
    private fun buildEntries(report: BarReportModel): MutableList<BarEntry> {
        val barEntries = mutableListOf<BarEntry>()
        val barConfigMap = report.seriesConfig
        val seriesData = report.seriesData
        indices.clear()
        stackIndices.clear()
        // x advances once per row even when no series matched, which leaves a gap: if row 1 has
        // none of the keys, entries land at x 0 and 2.
        var x = 0f

        seriesData.indices.forEach { index ->
            val entry = report.seriesData[index]
            val xLabel = entry.getValue("x")

            barConfigMap.forEach { barConfig ->
                val (category, seriesConfig) = barConfig

                val key = seriesConfig.y
                if (entry.containsKey(key)) {
                    val labelKey = if (keyMode == SeriesMode.SeriesName) category else index.toString()
                    labelIndexMap[labelKey]?.let { i ->
                        stackIndices.add(i)
                    }

                    val yValue = entry.getValue(key)
                    val rawColor = seriesConfig.color
                    // The series color wins when set; otherwise the colorMap is looked up by the
                    // row's x label, which gives null when that label is missing.
                    val color = if (rawColor.isEmpty() && seriesConfig.colorMap.isNotEmpty()) {
                        seriesConfig.colorMap[xLabel]
                    }
                    else {
                        seriesConfig.color
                    }

                    val parsedColor = parseColor(color, maxCategories)
                    indices.add(parsedColor)
                    // Unchecked categories still add an entry at height 0 with their real yValue
                    // in the payload, so entry positions stay aligned with the colors added to
                    // indices.
                    if (isChecked(category)) {
                        barEntries.add(
                            BarEntry(x, yValue.toFloat(), BarDataSeriesEntry(index, barConfigMap.keys.indexOf(category), x.toString(), xLabel, yValue, category, parsedColor))
                        )
                    }
                    else {
                        barEntries.add(
                            BarEntry(x, 0f, BarDataSeriesEntry(index, barConfigMap.keys.indexOf(category), x.toString(), xLabel, yValue, category, parsedColor))
                        )
                    }
                }
            }
            x++
        }

        return barEntries
    }

    fun buildDataSets(stacked: Boolean): MutableList<IBarDataSet> {
        val dataSetList = mutableListOf<IBarDataSet>()
        val barEntries = buildEntries(report)
        val styledDataSet = StackedBarDataSet(report, barEntries, "", stackIndices)
        styleBarDataSet(styledDataSet, indices)
        dataSetList.add(styledDataSet)

        return dataSetList
    }
}
