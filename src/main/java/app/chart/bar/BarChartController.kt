/*
 * Handles selection on a stacked bar chart whose entries carry either one BarDataSeriesEntry or a
 * list of them, one per stack segment. A tap goes from the listener set in
 * setValueSelectedListener to onEntrySelected. That method picks the tapped segment, shows it in
 * the header, stores it in highlight and repeats the highlight on the viewer chart.
 * restoreSelection later reapplies the stored highlight after the chart data is rebuilt, and
 * bindChart adds a tooltip and category chips after the base binding.
 */
package app.chart.bar

import android.annotation.SuppressLint
import android.view.View
import app.chart2.ChartRenderer
import app.chart2.ChartSelectedPoint
import app.databinding.ChartsBinding
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

class BarChartController(
    binding: ChartsBinding,
    accessibleMode: Boolean,
    chartListener: ChartRenderer,
    initialScale: Float?,
    initialXShift: Float?,
    initialSelection: ChartSelectedPoint?,
    initialCategories: List<ChartCategory>?,
) : BarChartPresenter(
    binding,
    accessibleMode,
    chartListener,
    initialScale,
    initialXShift,
    initialSelection,
    initialCategories,
) {

    override fun toDataSeriesEntry(entry: Entry?, rawHighlight: Highlight?): DataSeriesEntry? {
        // Only a bar entry with a highlight resolves; anything else gives null, as does a stack
        // index outside the entry's values.
        if (entry != null && rawHighlight != null && entry is BarEntry) {
            val barEntry = entry
            if (rawHighlight.stackIndex < barEntry.yVals.size) {
                // Entry data is either a single series entry or a list with one entry per stack
                // segment.
                return when (barEntry.data) {
                    is BarDataSeriesEntry -> barEntry.data as BarDataSeriesEntry
                    else -> {
                        val list = barEntry.data as List<BarDataSeriesEntry>
                        // A stack index of -1 marks a highlight that is not on a stacked segment,
                        // and it is accepted only when the list holds one entry. Stack index 2 on
                        // a bar of 3 values returns the third list entry.
                        if (rawHighlight.stackIndex == -1 && list.size == 1) {
                            list.first()
                        } else {
                            list[rawHighlight.stackIndex]
                        }
                    }
                }
            }
        }
        return null
    }

    override fun onEntrySelected(report: BarReportModel, e: Entry, rawHighlight: Highlight?) {
        val entry = e as BarEntry

        val dataEntry = toDataSeriesEntry(entry, rawHighlight) ?: return
        showSelectedEntry(report, dataEntry)

        // The copy carries only the selected series entry as its data, so the chart's own entry
        // keeps its full list.
        val copyEntry = entry.copy()
        copyEntry.data = dataEntry

        // Stored so restoreSelection can highlight the same segment after a redraw.
        highlight = ChartSelectedPoint(copyEntry, rawHighlight)

        onValueSelected(copyEntry, rawHighlight)
        val barChartViewer = getBarChartViewer()
        // The same highlight is repeated on the viewer chart so both charts show the selection.
        barChartViewer.highlightValue(rawHighlight)
    }

    override fun restoreSelection(report: BarReportModel) {
        val selectedPoint = highlight ?: return
        val entry = selectedPoint.entry ?: return
        val rawHighlight = selectedPoint.highlight ?: return

        // After a rebind the stored entry is stale, so the bar is looked up again in the first
        // data set by its old x and y.
        val barData = getBarChart().barData
        val copyEntry = entry as BarEntry
        val barEntry = toDataSeriesEntry(copyEntry, rawHighlight) as StackedBarDataSeriesEntry
        val dataSet = barData.dataSets.first()

        val updatedEntry =
            dataSet.getEntryForXValue(copyEntry.x, copyEntry.y)
        // The segment is matched by x, y and series key rather than by position, so it is still
        // found if its stack position moved.
        val stackedEntry = findStackedEntry(updatedEntry, barEntry)

        stackedEntry?.let {
            val barChart = getBarChart()
            barChart.setDrawMarkers(true)
            // Both charts are highlighted at the matched segment's stackedIndex, not the stored
            // stack index.
            barChart.highlightValue(
                copyEntry.x,
                rawHighlight.dataSetIndex,
                stackedEntry.stackedIndex
            )

            val barChartViewer = getBarChartViewer()
            barChartViewer.highlightValue(
                copyEntry.x,
                rawHighlight.dataSetIndex,
                stackedEntry.stackedIndex
            )

            setHeaderVisible(true)
            showSelectedEntry(report, stackedEntry)
        }
    }

    fun findStackedEntry(
        barEntry: BarEntry,
        data: DataSeriesEntry
    ): StackedBarDataSeriesEntry? {
        // Data that is not a list has no segments, so the result is null.
        return if (barEntry.data is List<*>) {
            val entries = barEntry.data as List<StackedBarDataSeriesEntry>
            entries.find { entry ->
                SameEntryMatcher.invoke(entry, data)
            }
        } else {
            null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSelectedEntry(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        super.showSelectedEntry(report, selectedEntry)
        // A missing series config gives an empty label, shown as "()". A label such as Revenue
        // becomes (Revenue), while one that already contains a parenthesis, such as Revenue (USD),
        // is kept.
        var seriesLabel = report.seriesConfig[selectedEntry.dataSetKey]?.label ?: ""
        seriesLabel = if (seriesLabel.contains("(")) seriesLabel else "($seriesLabel)"
        val displayText = "${selectedEntry.xDisplayValue} $seriesLabel"
        yValueView.setText(displayText)
    }

    override fun bindChart(
        report: BarReportModel,
        forceRedraw: Boolean
    ) {
        super.bindChart(report, forceRedraw)
        addTooltip(report)
        addCategoryChips(report)
    }

    override fun setValueSelectedListener(report: BarReportModel) {
        getBarChart().setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, rawHighlight: Highlight?) {
                // entries without a value clear the selection
                if (e == null || e.y == 0f) {
                    clearHighlight()
                    return
                }
                // Before delegating, the placeholder is hidden, the value view shown and markers
                // enabled, so the header and marker appear for the new selection.
                placeholderText?.visibility = View.GONE
                valueView.visibility = View.VISIBLE
                getBarChart().setDrawMarkers(true)
                onEntrySelected(report, e, rawHighlight)
            }
            override fun onNothingSelected() {
                clearHighlight()
            }
        })
    }
}
