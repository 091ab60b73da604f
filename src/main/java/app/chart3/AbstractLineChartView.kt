/*
 * Abstract line-chart view that binds the header panel to the base chart view's abstract members
 * and drives the line chart: selecting points, placing axis renderers and formatters, and feeding
 * the sparkline helper. Data enters through bindTimeSeries, which passes it to showReport.
 * bindDataSet then either restores the stored highlight, selects the first point, or shows the
 * placeholder. showEntry pushes that choice into the chart. registerDrawListener uses the pending
 * scale and initialScale on a draw, then clears them. configureYAxis reads the chart's data, so it
 * must run after data is set.
 */
package app.chart3

import android.view.View
import app.chart2.BaseChartView
import app.chart2.ChartRenderer
import app.chart2.ChartReportRenderer
import app.chart2.ChartSelectedPoint
import app.chart2.ChartUtils
import app.chart2.CompactDurationFormatter
import app.chart2.configureXAxisForDataSet
import app.chart2.newCategoryXAxisRenderer
import app.chart2.newLeftAxisTitleRenderer
import app.chart2.zoomLineChartX
import app.databinding.ChartsBinding
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartGestureListener

abstract class AbstractLineChartView(binding: ChartsBinding, chartListener: ChartRenderer, initialScale: Float?, scale: Float?, highlight: ChartSelectedPoint?, expanded: Boolean) : BaseChartView(binding, chartListener, initialScale, scale, highlight), ChartReportRenderer {
    private val headerBinding = binding.pieSummary
    private val rootView = headerBinding.root

    override val titleView = headerBinding.title
    override val valueView = headerBinding.value
    override val yValueView: TextView = headerBinding.description1
    override val detailsDivider: View? = headerBinding.divider
    override val placeholderText = headerBinding.subtitle
    /**
     * Each header text view is paired with the string resource that describes it, so valueView
     * uses y_axis_value and yValueView uses header_percentage.
     */
    override val headerDescriptions = mapOf(valueView to R.string.y_axis_value, yValueView to R.string.header_percentage)
    override val chartOverlay: View = rootView
    override val selectionPanel = headerBinding.navigationArrow
    override val chart: Chart<*> = binding.lineChart

    val lineWidth = context.resources.getDimension(R.dimen.line_width)

    val isExpanded:Boolean = expanded

    init {
        // The placeholder starts hidden. It only becomes visible once the bind flow decides there
        // is nothing to select.
        placeholderText?.visibility = View.GONE
    }

    open fun bindTimeSeries(report: TimeSeriesReportModel, showAnyway: Boolean) {
        showReport(report, showAnyway)
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight?) {
        // Selection reverses the placeholder state: the placeholder is hidden and the value is
        // shown before the base handling runs.
        placeholderText?.visibility = View.GONE
        valueView.visibility = View.VISIBLE
        super.onValueSelected(entry, highlight)
    }

    override fun setMinScale(scale: Float) {
        binding.lineChart.zoomLineChartX(scale)
    }

    override fun setMaxScale(scale: Float) {
        binding.lineChartViewer.sparklineHelper.setMaxScale(scale)
    }

    override fun buildChart(report: ChartReportModel): OnChartGestureListener {
        // The gesture handler is assigned to the chart and then read back. The non-null assertion
        // below holds only because of this assignment just before it.
        binding.lineChart.onChartGestureListener =
            LineChartGestureHandler(binding)
        return binding.lineChart.onChartGestureListener!!
    }

    fun showEntry(selectedPoint: ChartSelectedPoint?) {
        val entry = selectedPoint?.entry
        val highlight = selectedPoint?.highlight

        // The entry's data must be a DataSeriesEntry, because its dataSetIndex picks the series
        // that is highlighted at the entry's x.
        if (entry != null && entry.data != null) {
            binding.lineChart.highlightValue(
                entry.getX(),
                (entry.data as DataSeriesEntry).dataSetIndex
            )
        } else { // clear highlight if no series selected
            // A null point, or an entry without data, clears the chart highlight. The listener
            // still gets the point's previous highlight, which is null when selectedPoint itself
            // is null.
            binding.lineChart.highlightValue(null)
            chartListener.highlight(null, highlight)
        }
    }

    fun configureYAxis(yTitle:String) {
        val leftTransform = binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT)
        binding.lineChart.rendererLeftYAxis = newLeftAxisTitleRenderer(
            context, yTitle, binding.lineChart.viewPortHandler, leftTransform,
            binding.lineChart.axisLeft
        )
        // A granularity of 1 plus half a unit of padding on each side keeps the first and last
        // categories off the edges. For example, x from 0 to 4 gives an axis from -0.5 to 4.5.
        binding.lineChart.xAxis.setGranularity(1f)
        binding.lineChart.xAxis.setAxisMinimum(binding.lineChart.data.getXMin() - 0.5F)
        binding.lineChart.xAxis.setAxisMaximum(binding.lineChart.data.getXMax() + 0.5F)
        binding.lineChart.xAxis.setLabelCount(5)

        // The category X renderer shares the left-axis transformer, so labels map through the same
        // matrix as the left-axis values.
        binding.lineChart.setXAxisRenderer(
            newCategoryXAxisRenderer(
                context,
                binding.lineChart.viewPortHandler,
                leftTransform,
                binding.lineChart.xAxis
            )
        )
    }

    fun registerDrawListener() {
        // This listener runs on every draw. The content width is pushed to the sparkline helper
        // each time, but the zoom range is applied only once.
        binding.lineChart.viewTreeObserver.addOnDrawListener {
            if (KeyboardAndScreenUtils.isSparklineDisabled(context)) {
                // do not calculate sparkline helper
            } else {
                // retreive and set the ChartView width
                binding.lineChartViewer.sparklineHelper.viewWidth =
                    binding.lineChart.viewPortHandler.contentRect.width()
                // setRange needs both values. If either is null, no range is applied, yet both are
                // still cleared below.
                scale?.let { scale ->
                    initialScale?.let { initialScale ->
                        binding.lineChartViewer.sparklineHelper.zoomListener?.setRange(
                            scale, initialScale
                        )
                    }
                }
                // Clearing both values stops later draws from resetting a zoom the user has
                // changed. When sparklines are disabled, the values are kept for a later draw.
                initialScale = null
                scale = null
            }
        }
    }

    fun bindDataSet(dataSet: LineDataSet, showAnyway: Boolean) {
        // A stored highlight wins over the new data, so rebinding keeps the user's selection.
        if (highlight != null) {
            highlight?.let { showEntry(it) }
        } else {
            // && binds tighter than ||, so a single point is always auto-selected. With 3 values
            // and showAnyway false, the placeholder is shown; with 1 value, that point is selected
            // whatever showAnyway is.
            if (dataSet.values.isNotEmpty() && showAnyway || dataSet.values.size == 1) {
                // The new selection is stored, so later binds take the first branch.
                highlight = ChartSelectedPoint(dataSet.values.first())
                highlight?.let { showEntry(it) }
            } else {
                showPlaceholder()
            }
        }
    }

    fun applyDataSet(data: LineDataSet) {
        binding.lineChart.configureXAxisForDataSet(data)
    }

    fun applyYAxisFormatter(report: TimeSeriesReportModel) {
        // Left-axis labels use the same header formatting as the report values, with a new
        // CompactDurationFormatter for each label.
        binding.lineChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?) =
                ChartUtils.instance.formatHeaderValue(context, report, value.toDouble(), CompactDurationFormatter())
        }
    }

    override fun refreshDetails() {
        // The Y values animate in linearly over 1500 ms.
        binding.lineChart.animateY(1500, Easing.Linear)
    }
}
