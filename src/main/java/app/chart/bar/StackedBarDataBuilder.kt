/*
 * Builds the single stacked bar data set of a bar report. buildEntries makes one BarEntry per data
 * row, stacking only the checked series present in that row. It collects each segment's colour
 * into the shared indices list and, when aggregating by colour, its label index into
 * stackedIndices. createDataSets passes both lists to the data set and its styling.
 */
package app.chart.bar

import app.chart2.ChartSeriesState
import app.support.DisplayValueUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

class StackedBarDataBuilder(
    report: BarReportModel,
    fallbackColor: Int,
    maxCategories: Int,
    categoriesState: List<ChartCategory>,
    aggregateByColor: Boolean
) : ChartSeriesState<BarReportModel>(
    report,
    fallbackColor,
    maxCategories,
    categoriesState
) {

    /**
     * Filled only when aggregating by colour, with one value per labelled segment in row order,
     * then stack order.
     */
    val stackedIndices: MutableList<Int> = mutableListOf()

    private fun buildEntries(
        report: BarReportModel,
        aggregateByColor: Boolean
    ): Map<String, BarEntry> {
        val entries = mutableMapOf<String, BarEntry>()
        val seriesConfig = report.seriesConfig
        val seriesData = report.seriesData
        // Cleared so a rebuild does not append to colours from a previous call.
        indices.clear()
        val filteredSeries = filterCheckedSeries(report)
        var xPosition = 0f

        // xPosition counts rows, so bars sit at 0, 1, 2 whatever the x values are.
        for (xIndex in seriesData.indices) {
            val row = seriesData[xIndex]
            val xValue = row.getValue("x")
            val values = mutableListOf<Float>()
            val stackedEntries = mutableListOf<StackedBarDataSeriesEntry>()
            val colors = mutableListOf<Int>()
            val stackedIndices = mutableListOf<Int>()
            // index counts only series present in this row. With checked series A, B and C and a
            // row holding A and C, A gets stack index 0 and C gets 1.
            var index = 0

            for (seriesEntry in filteredSeries.entries) {
                val (seriesKey, series) = seriesEntry
                if (row.containsKey(series.y)) {
                    val yValue = row.getValue(series.y)
                    val color = DisplayValueUtils.parseColor(series.color, maxCategories)
                    // seriesIndex comes from all configured series, not just the checked ones, so
                    // it does not change when categories are toggled.
                    val seriesIndex = seriesConfig.keys.indexOf(seriesKey)

                    stackedEntries.add(
                        StackedBarDataSeriesEntry(
                            xIndex,
                            seriesIndex,
                            index,
                            xPosition.toString(),
                            xValue,
                            yValue,
                            seriesKey,
                            color
                        )
                    )
                    index++
                    values.add(yValue.toFloat())
                    colors.add(color)
                    // A series without a label index adds nothing here, so this list can be
                    // shorter than the colour list.
                    labelIndexMap[seriesKey]?.let { stackedIndices.add(it.toInt()) }
                }
            }

            // the color list is used to create the color list in the chart, the stacked indices are used to
            // let the stacked graph know what label to display
            if (!aggregateByColor) {
                indices.addAll(colors)
            } else {
                indices.addAll(colors)
                this.stackedIndices.addAll(stackedIndices)
            }
            // the x value is the row position
            entries[xValue] = BarEntry(xPosition, values.toFloatArray(), stackedEntries)
            xPosition += 1f
        }
        return entries
    }

    fun createDataSets(aggregateByColor: Boolean): List<IBarDataSet> {
        val entryMap = buildEntries(report, aggregateByColor)
        val sets = mutableListOf<IBarDataSet>()
        // The data set has an empty label, and stackedIndices holds values only when
        // aggregateByColor was true.
        val set = StackedBarDataSet(report, entryMap.values.toList(), "", stackedIndices)

        styleBarDataSet(set, indices)
        sets.add(set)
        return sets
    }

}
