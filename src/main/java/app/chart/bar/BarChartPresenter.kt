/*
 * Drives the bar chart of the chart screen. bindReport runs the binding steps in a fixed order:
 * the header, the chart data, the selection listener, the restored selection, the scale, the touch
 * listeners and the axes. bindChart rebuilds data for both the main chart and the sparkline viewer
 * from the constructor's categories, or from the report's when those are absent. It runs again on
 * every chip toggle. The inherited highlight field holds the selection: onEntrySelected sets it,
 * clearHighlight clears it and restoreSelection replays it after a rebuild.
 */
package app.chart.bar

import android.view.View
import app.chart.filter.BaseFilterChip
import app.chart.filter.LineFilterChip
import app.chart.filter.PatternFilterChip
import app.chart2.BaseChartView
import app.chart2.ChartPatternDrawables
import app.chart2.ChartRenderer
import app.chart2.ChartReportRenderer
import app.chart2.ChartSelectedPoint
import app.chart2.ChartUtils
import app.chart2.CompactDurationFormatter
import app.chart2.dashPatterns
import app.chart2.findLastCategoryForDataSet
import app.chart2.newBarXAxisRendererByCount
import app.chart2.pointTextSize
import app.chart2.zoomBarChartX
import app.chart3.ChartGestureHandler
import app.databinding.ChartsBinding
import app.support.DisplayValueUtils
import app.support.ResourceColors
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

/**
 * Bar chart in the chart screen: fills the shared time series header, builds the bar data (plain
 * or patterned in accessible mode), the sparkline viewer, the category chips and the selection.
 * The left axis uses the bar [AxisTitleRenderer], whose labels fade while the chart is touched.
 * Stacked bars with more than one series per row use [BarChartController].
 */
open class BarChartPresenter(
    binding: ChartsBinding,
    private val accessibleMode: Boolean,
    chartListener: ChartRenderer,
    initialScale: Float?,
    scale: Float?,
    highlight: ChartSelectedPoint?,
    private val categories: List<ChartCategory>?
) : BaseChartView(binding, chartListener, initialScale, scale, highlight), ChartReportRenderer {
    /**
     * The header views below are all taken from this one included layout.
     */
    private val headerBinding = binding.pieSummary

    override val titleView: TextView = headerBinding.title
    override val valueView: TextView = headerBinding.value
    override val yValueView: TextView = headerBinding.description1
    override val detailsDivider: View? = headerBinding.divider
    override val placeholderText: TextView? = headerBinding.subtitle
    override val headerDescriptions: Map<TextView, Int> =
        mapOf(valueView to R.string.y_axis_value, yValueView to R.string.header_percentage)
    override val chartOverlay: View = headerBinding.root
    override val selectionPanel: View = headerBinding.navigationArrow
    override val chart: Chart<*> = binding.barChart

    fun getBarChart(): BarChart = binding.barChart

    fun getBarChartViewer(): BarChartViewerView = binding.barChartViewer

    fun bindReport(report: BarReportModel, animated: Boolean) {
        showReport(report, animated)
        binding.cardView.bringToFront()
        setupResetZoomButton()
        bindDetailClick(report)
        bindChart(report, animated)
        setValueSelectedListener(report)
        // Runs after bindChart because it highlights by x value within the newly built data.
        restoreSelection(report)
        applyScale(report)
        getBarChart().setExtraOffsets(0f, 0f, 0f, 0f)
        setupTouchListeners()
        updateAxes()
    }

    /**
     * Sets the data of both the chart and the sparkline viewer, the renderer for the current mode
     * and the axes. Nothing is animated unless forceRedraw is set.
     */
    open fun bindChart(report: BarReportModel, forceRedraw: Boolean) {
        val barChart = getBarChart()
        // A new highlighter and renderer are set on every call, since bindChart is also run after
        // each chip toggle.
        barChart.setHighlighter(StackedBarHighlighter(barChart))
        barChart.renderer = if (accessibleMode) {
            BarPatternRenderer(
                context, ChartPatternDrawables(context), barChart, barChart.animator,
                barChart.viewPortHandler, dashPatterns(context)
            )
        } else {
            BarRenderer(context, barChart, barChart.animator, barChart.viewPortHandler)
        }
        barChart.data = buildData(report)
        // buildData is called twice so the chart and the viewer each get their own BarData instead
        // of sharing one object.
        getBarChartViewer().data = buildData(report)
        // Attached only after both data sets are in place, using the viewer's current scaleY.
        getBarChartViewer().sparklineHelper.attachToBarChart(barChart, getBarChartViewer().scaleY)

        barChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
            // The formatter captures this report, so axis labels follow it until the next
            // bindChart.
            override fun getFormattedValue(value: Float, axis: AxisBase?): String =
                ChartUtils.formatHeaderValue(context, report, value.toDouble(), CompactDurationFormatter())
        }
        barChart.axisLeft.textColor = labelColor
        barChart.rendererLeftYAxis = AxisTitleRenderer(
            barChart.viewPortHandler, barChart.axisLeft, barChart.getTransformer(YAxis.AxisDependency.LEFT),
            context.resources.getDimension(R.dimen.chart_title_text_size), pointTextSize(context),
            report.getYtitle() ?: "", labelColor, context.resources.getDimension(R.dimen.label_corner_radius),
            -1, 0f
        )
        barChart.axisRight.isEnabled = false
        // Without negative values the left axis starts at zero. The bars' own values are read:
        // the report's isNegativeValueExists parses every value, a bar's category label too.
        if (barChart.barData.getYMin() >= 0f) {
            barChart.axisLeft.setAxisMinimum(0f)
        }
        // Zoom works only along x; double-tap zoom and y scaling are both turned off.
        barChart.setDoubleTapToZoomEnabled(false)
        barChart.setScaleYEnabled(false)
        configureXAxis(report)
        // The chip handler passes false, so toggling a series redraws without animation.
        if (forceRedraw) refreshDetails()
    }

    private fun buildData(report: BarReportModel): BarData {
        // Categories given to the constructor take precedence over the report's own, carrying
        // their checked state into the entries.
        val state = categories ?: report.getCategories()
        val data = BarData(BarEntryBuilder(report, lineColor, neutralOverlayColor, state)
            .buildEntries(false, accessibleMode))
        // Each bar spans 0.6 of one x unit, which leaves a gap of 0.4 between neighbours.
        data.setBarWidth(0.6f)
        return data
    }

    private fun configureXAxis(report: BarReportModel) {
        val barChart = getBarChart()
        val labels = report.getXLabels()
        barChart.xAxis.setGranularity(1f)
        // The axis is padded half a unit on each side, so the outer bars fit. For example, x
        // values 0 to 4 give an axis from -0.5 to 4.5.
        barChart.xAxis.setAxisMinimum(barChart.barData.getXMin() - 0.5f)
        barChart.xAxis.setAxisMaximum(barChart.barData.getXMax() + 0.5f)
        // One label is requested per x label, and granularity 1 keeps them on whole x values.
        barChart.xAxis.setLabelCount(labels.size)
        barChart.setXAxisRenderer(
            newBarXAxisRendererByCount(
                barChart, context, barChart.viewPortHandler,
                barChart.getTransformer(YAxis.AxisDependency.LEFT), barChart.xAxis, labels
            )
        )
    }

    fun addTooltip(report: BarReportModel) {
        attachMarker(BarTooltipView(report, getBarChart(), context, R.layout.chart_tooltip))
    }

    /**
     * One chip per series. The last series left checked cannot be unchecked.
     */
    fun addCategoryChips(report: BarReportModel) {
        clearFilters()
        report.getCategories().forEachIndexed { index, category ->
            val isChecked = categories?.findLastCategoryForDataSet(category.dataSetIndex)?.checked ?: true
            val chip: BaseFilterChip = if (accessibleMode) {
                PatternFilterChip(
                    context, ResourceColors.getColor(context, R.color.accessible_line_color),
                    index + 1, category.title, isChecked
                )
            } else {
                LineFilterChip(
                    context, DisplayValueUtils.parseColor(category.color, lineColor), category.title,
                    isChecked, R.attr.BarFilterChipChoiceStyle
                )
            }
            chip.setOnClickListener {
                val checked = !chip.isChecked
                // When categories is null the count is null, which never equals 1, so any chip may
                // be unchecked.
                if (!checked && categories?.count { it.checked } == 1) return@setOnClickListener
                chartListener.setCategory(category, checked)
                chip.setIsChecked(checked)
                // The selection is cleared before the rebuild so no highlight remains on data that
                // has changed.
                clearHighlight()
                bindChart(report, false)
                getBarChart().invalidate()
            }
            addFilter(chip)
        }
    }

    open fun setValueSelectedListener(report: BarReportModel) {
        getBarChart().setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, rawHighlight: Highlight?) {
                // A null entry is ignored, which leaves the header and markers as they were.
                if (e == null) return
                setHeaderVisible(true)
                getBarChart().setDrawMarkers(true)
                onEntrySelected(report, e, rawHighlight)
            }

            override fun onNothingSelected() {
                clearHighlight()
            }
        })
    }

    open fun onEntrySelected(report: BarReportModel, e: Entry, rawHighlight: Highlight?) {
        // When no DataSeriesEntry can be made, nothing changes, including the stored highlight.
        val dataEntry = toDataSeriesEntry(e, rawHighlight) ?: return
        showSelectedEntry(report, dataEntry)
        // Stored so that restoreSelection can replay this selection after the chart is rebuilt.
        highlight = ChartSelectedPoint(e, rawHighlight)
        onValueSelected(e, rawHighlight)
        getBarChartViewer().highlightValue(rawHighlight)
    }

    /**
     * Highlights again the point selected before the chart was rebuilt, if any.
     */
    open fun restoreSelection(report: BarReportModel) {
        val selectedPoint = highlight ?: return
        val entry = selectedPoint.entry ?: return
        val dataEntry = entry.data as? DataSeriesEntry ?: return
        // Falls back to the first data set when the saved point has no Highlight.
        val dataSetIndex = selectedPoint.highlight?.dataSetIndex ?: 0
        getBarChart().setDrawMarkers(true)
        // Highlights by x value and data set index instead of reusing the old Highlight, so the
        // selection maps onto the rebuilt data.
        getBarChart().highlightValue(entry.x, dataSetIndex)
        getBarChartViewer().highlightValue(entry.x, dataSetIndex)
        setHeaderVisible(true)
        showSelectedEntry(report, dataEntry)
    }

    fun setHeaderVisible(visible: Boolean) {
        // The placeholder and the value view are always shown in turn, never together.
        placeholderText?.visibility = if (visible) View.GONE else View.VISIBLE
        valueView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun clearHighlight() {
        highlight = null
        getBarChart().highlightValue(null)
        getBarChartViewer().highlightValue(null)
        getBarChart().setDrawMarkers(false)
        // Also tells the listener that nothing is selected, so a selection saved outside this
        // class is cleared as well.
        chartListener.highlight(null, null)
        showPlaceholder()
    }

    override fun setMinScale(minScale: Float) {
        // The minimum scale zooms the main chart along x, while the maximum scale below goes to
        // the viewer's sparkline helper.
        getBarChart().zoomBarChartX(minScale)
    }

    override fun setMaxScale(maxScale: Float) {
        getBarChartViewer().sparklineHelper.setMaxScale(maxScale)
    }

    override fun buildChart(model: ChartReportModel): OnChartGestureListener {
        // A new handler is made on each call, seeded with the chart's current scaleX.
        getBarChart().onChartGestureListener =
            ChartGestureHandler(binding, chartListener, getBarChart().scaleX)
        return getBarChart().onChartGestureListener!!
    }

    override fun refreshDetails() {
        // Animates the bars' y values over 1500 ms with linear easing.
        getBarChart().animateY(1500, Easing.Linear)
    }
}
