package app.chart3

import android.annotation.SuppressLint
import android.graphics.DashPathEffect
import android.view.View
import app.chart.filter.BaseFilterChip
import app.chart.filter.LineFilterChip
import app.chart.filter.StrokeFilterChip
import app.chart2.ChartRenderer
import app.chart2.ChartSelectedPoint
import app.chart2.colorForSeries
import app.chart2.findLastCategoryForDataSet
import app.chart2.findNextVisibleEntry
import app.chart2.getLineDataSets
import app.chart2.isEntryVisible
import app.chart2.isDataSetVisible
import app.chart2.toggleDataSetVisibility
import app.databinding.ChartsBinding
import app.support.ResourceColors
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Chart view class that renders a multi-series time-series line chart along with
 * associated filter chips, gesture handling, zoom functionality, and interactions.
 */
class MultiLineChartView(
    binding: ChartsBinding,
    detailed: Boolean,
    chartListener: ChartRenderer,
    minScale: Float?,
    maxScale: Float?,
    selectedPoint: ChartSelectedPoint?,
    val chartCategories: List<ChartCategory>?
) : AbstractLineChartView(binding, chartListener, minScale, maxScale, selectedPoint, detailed) {

    /**
     * Creates a [BaseFilterChip] for the given series index.
     * Returns a [StrokeFilterChip] if expanded; otherwise, a [LineFilterChip].
     */
    private fun createFilterChip(
        index: Int,
        color: Int,
        title: String,
        checked: Boolean
    ): BaseFilterChip {
        // Expanded mode shows chips by dash pattern and stroke width in one color, matching the
        // dashed lines; otherwise each chip uses the series color.
        return if (isExpanded) {
            StrokeFilterChip(
                viewContext,
                ResourceColors.getColor(viewContext, R.color.accessible_line_color),
                getLineStrokeWidth(index),
                getDashPathEffect(index),
                title,
                checked
            )
        } else LineFilterChip(viewContext, color, title, checked)
    }

    /**
     * Returns true if the line at the given index is currently hidden in the chart.
     */
    private fun isLineHidden(chart: LineChart, index: Int) =
        !(chart.getLineDataSets()[index] as LineDataSet).isVisible

    /**
     * Returns the dash path effect used by a specific line series.
     */
    private fun getDashPathEffect(index: Int): DashPathEffect =
        binding.lineChart.getLineDataSets()[index].getDashPathEffect()

    /**
     * Returns the stroke width for a specific line series.
     */
    private fun getLineStrokeWidth(index: Int) =
        binding.lineChart.getLineDataSets()[index].getLineWidth()

    /**
     * Builds filter chips for each category in the report and sets their interaction behavior.
     */
    private fun buildFilterChips(report: TimeSeriesReportModel) {
        // Old chips are removed first, so an empty category list leaves no chips.
        with(report.getCategories()) {
            clearFilters()
            if (isEmpty()) return
            forEachIndexed { index, category ->
                val color = report.colorForSeries(viewContext, category.color)
                // The saved checked state comes from the last category for this data set index;
                // with none saved the chip defaults to checked.
                val isChecked = chartCategories?.findLastCategoryForDataSet(category.dataSetIndex)?.checked ?: true
                val chip = createFilterChip(index, color, category.title, isChecked)
                // A category saved as unchecked gets its line hidden and the highlight checked
                // again during the build.
                if (!isChecked) {
                    highlightEntry(highlight, category.dataSetIndex)
                }
                chip.setOnClickListener {
                    val chart = binding.lineChart
                    val isHidden = isLineHidden(chart, index)

                    // Prevent hiding the last visible line series
                    if (!isHidden) {
                        val list = binding.lineChart.getLineDataSets().filter { it.isVisible }
                        if (list.size == 1) return@setOnClickListener
                    }

                    // Toggle the visibility of the selected category
                    chartListener.setCategory(
                        category,
                        isHidden
                    )

                    // isHidden was read before the toggle, so it is also the new checked state.
                    chip.setIsChecked(isHidden)

                    // Uses the chip index here, while the build step uses category.dataSetIndex.
                    highlightEntry(highlight, index)
                }
                addFilter(chip)
            }
        }
    }

    /**
     * Applies visibility to the highlighted dataset and resets UI if entry is not visible.
     */
    private fun highlightEntry(highlight: ChartSelectedPoint?, index: Int) {
        // let runs for a null entry too, so visibility is toggled on both charts even without a
        // highlighted point.
        highlight?.entry.let {
            binding.lineChart.toggleDataSetVisibility(it, index)
            binding.lineChartViewer.toggleDataSetVisibility(it, index)
            // When the highlighted point is no longer on a visible line, the detail view is
            // cleared and the highlight dropped.
            if (!binding.lineChart.isEntryVisible(it, index)) {
                showPlaceholder()
                chartListener.highlight(null, null)
            }
        }
    }

    /**
     * Handles selection of an entry by showing detail UI and updating highlight state.
     */
    private fun selectEntry(report: TimeSeriesReportModel, entry: Entry, highlight: Highlight?) {
        // The entry payload must be a DataSeriesEntry; callers check this before calling.
        showSelectedEntry(report, entry.getData() as DataSeriesEntry)
        binding.lineChart.setDrawMarkers(true)
        this.highlight = ChartSelectedPoint(entry, highlight)
        onValueSelected(entry, highlight)
    }

    /**
     * Shows the currently selected entry and displays its associated series label.
     */
    @SuppressLint("SetTextI18n")
    override fun showSelectedEntry(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        super.showSelectedEntry(report, selectedEntry)
        val seriesLabel = report.seriesConfig[selectedEntry.dataSetKey]?.label
        // The label is looked up by dataSetKey; with no config entry the text shows "null" in
        // parentheses.
        yValueView.text = "${selectedEntry.xDisplayValue} (${seriesLabel})"
    }

    /**
     * Entry point for binding a multi-line time series dataset.
     */
    override fun bindTimeSeries(report: TimeSeriesReportModel, animateChart: Boolean) {
        super.bindTimeSeries(report, animateChart)
        binding.barChartViewer.visibility = View.GONE
        bindReport(report)
    }

    /**
     * Binds chart UI, axis configuration, chips, interactivity, and data for the report.
     */
    fun bindReport(report: TimeSeriesReportModel) {
        // Styling comes before chips and listeners, which read the data sets it sets on the chart.
        val styler = LineChartStyler(report, viewContext)
        val lineChart = binding.lineChart

        styler.applyChartStyle(
            chart = lineChart,
            lineWidth = lineWidth,
            axisColor = neutralOverlayColor,
            labelColor = labelColor,
            dataColor = lineColor,
            animate = false,
            useDashedLines = isExpanded,
            showDataLabels = false
        )

        titleView.text = report.getCharTitle()
        binding.cardView.bringToFront()
        setupResetZoomButton()
        bindDetailClick(report)

        binding.lineChart.xAxis.setValueFormatter(CategoryLabelFormatter(report.getXLabels()))
        configureYAxis(report.getYtitle() ?: "")
        applyYAxisFormatter(report)

        val builtDataSets = styler.buildDataSets(
            report,
            lineWidth = viewContext.resources.getDimension(R.dimen.sparkline_line_width),
            lineColor,
            neutralOverlayColor,
            useDashedLines = isExpanded,
            showDataLabels = false
        )

        // The sparkline uses VisibleChartData here, while the single-line view uses LineData.
        binding.lineChartViewer.setData(VisibleChartData(builtDataSets))
        binding.lineChartViewer.syncSparkline(lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                if (entry != null && entry.getData() is DataSeriesEntry) {
                    val selectedEntry = entry.getData() as DataSeriesEntry
                    // Selecting a point on a hidden line moves the selection to the next visible
                    // entry; with none, the detail view is cleared.
                    val isVisible = binding.lineChart.isDataSetVisible(selectedEntry)

                    if (!isVisible) {
                        val nextVisible = binding.lineChart.findNextVisibleEntry(entry)

                        if (nextVisible != null) {
                            // The highlight is null because the original one points at the hidden
                            // entry.
                            selectEntry(report = report, entry = nextVisible, highlight = null)
                        } else showEntry(selectedPoint = null)
                    } else {
                        selectEntry(report = report, entry = entry, highlight = highlight)
                    }
                }

            }

            override fun onNothingSelected() {
                // On deselect, markers are turned off and the last selected x value is highlighted
                // again on data set 0.
                binding.lineChart.setDrawMarkers(false)

                highlight?.entry?.let {
                    it.getX().let {
                        binding.lineChart.highlightValue(it, 0)
                    }
                }
            }
        })

        if (!report.isNegativeValueExists()) {
            binding.lineChart.axisLeft.setAxisMinimum(0f)
        }

        // Unlike the single-line view, this guard allows an empty data set list.
        if (builtDataSets.isNotEmpty()) {
            bindDataSet(builtDataSets.first() as LineDataSet, report.showLatest)
            applyDataSet(builtDataSets.first() as LineDataSet)
        }

        // Double tap zoom is off, so zoom happens only through pinch and scale gestures.
        binding.lineChart.setDoubleTapToZoomEnabled(false)
        applyScale(report)
        binding.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)

        // Chips are built after the data is set, because their click handlers and the saved hidden
        // state read the chart's data sets.
        buildFilterChips(report)

        registerDrawListener()
        setupTouchListeners()
    }

    /**
     * Formatter class for displaying category names on the x-axis.
     */
    private class CategoryLabelFormatter(labels: List<String>) : IndexAxisValueFormatter(labels)
}
