/*
 * Shared header, touch and zoom behaviour for chart views: subclasses supply the chart and header
 * views, and this base fills them in. showReport resets the header to a tap prompt.
 * onValueSelected hands a picked entry to chartListener, and showSelectedEntry formats that
 * entry's values into the header. bindDetailClick lets the overlay open aggregated series for the
 * point stored in highlight. Most layout choices split on the large-screen check: large screens
 * use a separate placeholder view and a divider, while small screens reuse valueView for the
 * prompt. initialScale, scale and highlight are mutable state that applyScale and the overlay
 * click read when they run.
 */
package app.chart2

import android.content.Context
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import app.chart.filter.BaseFilterChip
import app.databinding.ChartsBinding
import app.support.AccessibilityHelper
import app.support.ResourceColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.chart.util.DensityConverter
import app.chart2.ChartMarkerView
import com.github.mikephil.charting.highlight.Highlight

/**
 * Base behavior shared by line and bar chart renderers.
 *
 * Notes:
 * - Gestures are wired in setupTouchListeners().
 * - The current selection is kept in highlight; selected entries are rendered by showSelectedEntry().
 * - Dynamic filters are managed via the filter group through clearFilters() and addFilter().
 */

abstract class BaseChartView(
    val binding: ChartsBinding,
    val chartListener: ChartRenderer,
    var initialScale: Float?,
    var scale: Float?,
    var highlight: ChartSelectedPoint?
) {

    /**
     * Taken from the binding root and used for every resource lookup and large-screen check below.
     */
    protected val context = binding.root.context

    abstract val chart: Chart<*>

    abstract val yValueView: TextView
    abstract val detailsDivider: View?
    abstract val placeholderText: TextView?
    abstract val headerDescriptions: Map<TextView, Int>
    /**
     * showReport calls this only when its refresh flag is true.
     */
    abstract fun refreshDetails()
    /**
     * Null when the binding has no header view, in which case addFilter and clearFilters do
     * nothing.
     */
    open fun getFilterGroup(): ChipGroup? = binding.headerView?.chipGroup
    abstract val valueView: TextView
    abstract val titleView: TextView
    abstract val selectionPanel: View
    abstract val chartOverlay: View

    /**
     * Returns the entry's payload only when it is a DataSeriesEntry; a null entry, a null payload
     * or another type gives null. The highlight argument is not used here and is left for
     * overrides.
     */
    open fun toDataSeriesEntry(entry: Entry?, highlight: Highlight?): DataSeriesEntry? {
        return if (entry?.getData() != null && entry.getData() is DataSeriesEntry) {
            entry.getData() as DataSeriesEntry
        } else {
            null
        }
    }

    /**
     * Before chartListener reports loaded this is always false. Otherwise it looks up the series
     * by the entry's dataSetKey, then that series' aggregateQueries by the entry's x label. A
     * missing series, missing queries or missing label all give false.
     */
    open fun hasAggregate(
        report: TimeSeriesReportModel,
        chartSelectedPoint: DataSeriesEntry
    ): Boolean {
        if (!chartListener.isLoaded()) return false
        val series = report.seriesConfig[chartSelectedPoint.dataSetKey]
        val label = ChartUtils.getEntryXLabel(report, chartSelectedPoint)
        val value = series?.aggregateQueries?.get(label)
        return value != null
    }

    /**
     * The entry's data must be a DataSeriesEntry, or the cast throws ClassCastException. The
     * listener is notified before the accessibility announcement is sent.
     */
    open fun onValueSelected(entry: Entry, highlight: Highlight?) {
        val selectedEntry = entry.getData() as DataSeriesEntry
        chartListener.highlight(entry, highlight)
        logValueSelected(selectedEntry.xValue, selectedEntry.yValue)
    }

    /**
     * The subclass must also implement ChartReportRenderer, or this cast throws. The chart is
     * built before scaling, so zoom applies to the new data. Nothing is scaled on large screens or
     * when initialScale is null. For example, with initialScale 2 and scale 1.5, the minimum scale
     * becomes 2, the target zooms x by 2, and because 1.5 > 1 the maximum scale is set and
     * cardView is shown. With scale 1 or null, no maximum is set and cardView is left as it was.
     */
    open fun applyScale(report: ChartReportModel) {
        val renderer = this as ChartReportRenderer
        val zoomTarget = renderer.buildChart(report)
        // Only apply min/max scale for small screens
        if (!KeyboardAndScreenUtils.isLargeScreen(context)) {
            initialScale?.let { minScale ->
                renderer.setMinScale(minScale)
                zoomTarget?.onChartScale(null, minScale, 1f)
                scale?.let { maxScale ->
                    if (maxScale > 1f) {
                        renderer.setMaxScale(maxScale)
                        binding.cardView.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    open fun showSelectedEntry(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        // Format and bind XY details when selection changes.
        val previewY = selectedEntry.yValue
        // Only the y value is formatted, as a header value using a long-duration formatter.
        val previewText =
            ChartUtils.formatHeaderValue(context, report, previewY.toDouble(), LongDurationFormatter())

        // Colour, typeface and size are set here because showPlaceholder leaves valueView italic,
        // light and in the secondary colour.
        valueView.setTextColor(
            ResourceColors.getColor(
                context,
                com.zennetec.nowchat.R.color.primary_text_color
            )
        )
        bindTitle(report)
        valueView.typeface = android.graphics.Typeface.create("sans-serif", Typeface.NORMAL)
        valueView.setText(previewText)
        updateValueTextSize(previewText)
        // yValueView receives the entry's x display value, not its y value.
        yValueView.setText(selectedEntry.xDisplayValue.toString())
        // When an aggregate exists, the selection panel is shown and the label uses the primary
        // colour, hinting that it can be tapped. Otherwise the panel is hidden and the label uses
        // the secondary colour.
        selectionPanel.visibility = if (hasAggregate(report,selectedEntry)) {
            yValueView.setTextColor(ResourceColors.getColor(context, com.zennetec.nowchat.R.color.primary_color))
            View.VISIBLE
        } else {
            yValueView.setTextColor(ResourceColors.getColor(context, R.color.header_secondary_text))
            View.GONE
        }
        detailsDivider?.visibility = if (KeyboardAndScreenUtils.isLargeScreen(context)) View.VISIBLE else View.GONE
        // Each description string is formatted with its view's current text, so this loop must run
        // after all the texts above are set.
        for ((key, value) in headerDescriptions) {
            key.contentDescription = context.getString(value, key.text)
        }
    }
    fun showReport(report: TimeSeriesReportModel, refresh: Boolean) {
        chartOverlay.visibility = View.VISIBLE
        bindTitle(report)
        showPlaceholder()
        if (refresh) refreshDetails()
    }
    /**
     * Wiring happens only once chartListener is loaded. The click reads highlight when the click
     * happens, not when this method runs. A null highlight, an entry that cannot be converted, or
     * a point with no aggregate all do nothing.
     */
    fun bindDetailClick(report: TimeSeriesReportModel) {
        if (chartListener.isLoaded()) {
            yValueView.setTextColor(ResourceColors.getColor(context, com.zennetec.nowchat.R.color.primary_color))
            chartOverlay.setOnClickListener {
                highlight?.let { selectedPoint ->
                    val selectedEntry =
                        toDataSeriesEntry(selectedPoint.entry, selectedPoint.highlight)
                    if (selectedEntry != null && hasAggregate(report, selectedEntry))
                        chartListener.bindSeries(report, selectedEntry)
                }
            }
        }
    }

    open fun setupTouchListeners() {
        // On the first touch down, the overlay hides the listener's content, and returning false
        // lets the event reach the views beneath.
        chartOverlay.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                chartListener.setVisible(false)
            }
            // Return false to not consume the event - let it pass through
            false
        }
        // A touch down on the chart shows the listener's content again, and the chart still
        // handles the gesture itself. If the view is null, the event counts as consumed.
        chart.setOnTouchListener { view, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                chartListener.setVisible(true)
            }
            view?.onTouchEvent(event) ?: true
        }
    }

    fun setupResetZoomButton() {
        // Resets the line chart, the line chart viewer and the bar chart together whichever one is
        // showing, then hides cardView, which applyScale shows.
        binding.actionButton.setOnClickListener {
            binding.lineChart.fitScreen()
            binding.lineChartViewer.resetZoom()
            binding.barChart.fitScreen()
            binding.cardView.setVisibility(View.GONE)
        }
    }

    fun bindTitle(report: TimeSeriesReportModel) {
        titleView.setText(report.getCharTitle())
    }

    /**
     * The marker needs the chart for positioning, and the chart needs the marker to draw it, so
     * both links are set.
     */
    fun attachMarker(mv: com.github.mikephil.charting.components.MarkerView) {
        val chart = this.chart
        mv.setChartView(chart)
        chart.setMarker(mv)
    }

    /**
     * On large screens the size comes from the chart_y_value_size_13 resource whatever the text
     * length. On small screens, text longer than the characters-limit resource gets the _16 size
     * and anything else gets _34. For example, with a limit of 8, "1,234,567" (9 characters) takes
     * the _16 size.
     */
    open fun updateValueTextSize(yHeaderValue: String) {
        val res = context.resources
        valueView.setTextSize(
            if (KeyboardAndScreenUtils.isLargeScreen(context))
                res.getInteger(R.integer.chart_y_value_size_13).toFloat()
            else {
                if (yHeaderValue.length > res.getInteger(R.integer.chart_y_max_characters_limit)) {
                    res.getInteger(R.integer.chart_y_value_size_16).toFloat()
                } else {
                    res.getInteger(R.integer.chart_y_value_size_34).toFloat()
                }
            }
        )
    }

    /**
     * Only bar and line charts have a left axis handled here; other chart types are left
     * unchanged. The chart's y maximum is turned into a range by DensityConverter, and the axis is
     * limited to at most 6 labels over that range before the axis maximum is updated from the
     * chart.
     */
    fun updateAxes() {
        val chart = this.chart
        val axisLeft = when (chart) {
            is BarChart -> chart.axisLeft
            is LineChart -> chart.axisLeft
            else -> null
        }
        if (axisLeft != null) {
            val yMax = chart.getYMax()
            val visibleXRange = DensityConverter.toAxisRange(yMax);
            setLeftAxisLabelCountAtMost(axisLeft,  visibleXRange, 6);

            chart.updateAxisMaxFromChart()
        }
    }

    /**
     * Announces the selected point's x and y values through the accessibility service.
     */
    open fun logValueSelected(x: String, y: String) {
        AccessibilityHelper
            .sendAccessibilityAnnouncement(
                context,
                "x value  $x y value $y"
            )

    }
    /**
     * Resolved from resources on every access; the value is not cached.
     */
    val labelColor: Int get() = ResourceColors.getColor(context, R.color.chart_label_color)

    /**
     * Applies an alpha of 100 out of 255, about 39% opacity, to the neutral_9 colour.
     */
    val neutralOverlayColor: Int get() {
        return ColorUtils.setAlphaComponent(
            ResourceColors.getColor(context, R.color.neutral_9),
            100
        )
    }

    fun addFilter(filter: BaseFilterChip) {
        getFilterGroup()?.addView(filter)
    }

    fun clearFilters() {
        getFilterGroup()?.removeAllViews()
    }

    val viewContext: Context get() = context

    val lineColor: Int get() = ResourceColors.getColor(context, R.color.chart_line_color)

    /**
     * Resets the header to the tap-to-view-details prompt.
     */
    open fun showPlaceholder() {
        // Hidden in both layouts, because no point is selected yet.
        selectionPanel.visibility = View.GONE
        // Large screens show the prompt in the separate placeholder view and hide the value view
        // and the divider.
        if (KeyboardAndScreenUtils.isLargeScreen(context)) {

            valueView.visibility = View.GONE
            placeholderText?.visibility = View.VISIBLE

            yValueView.setText("")
            placeholderText?.setText(R.string.tap_graph_to_view_details)
            detailsDivider?.visibility = View.GONE
        } else {
            // Small screens show the prompt in valueView itself, styled light italic at 13;
            // showSelectedEntry undoes this styling.
            valueView.visibility = View.VISIBLE
            valueView.setText("")
            valueView.setText(R.string.tap_graph_to_view_details)
            valueView.typeface = Typeface.create("sans-serif-light", Typeface.ITALIC)
            valueView.setTextColor(ResourceColors.getColor(context, R.color.header_secondary_text))
            valueView.setTextSize(13f)
            yValueView.setText("")
        }
    }
}
