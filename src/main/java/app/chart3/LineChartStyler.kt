package app.chart3

import android.content.Context
import android.graphics.Color
import app.chart2.ChartMarkerView
import app.chart2.ChartUtils
import app.chart2.LineChartHighlighter
import app.chart2.seriesColors
import app.support.ResourceColors
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.LineData

/**
 * Applies styling and configuration to a [LineChart] based on a [TimeSeriesReportModel].
 * Use this class to configure axis labels, dataset colors, marker views, and data loading logic.
 */
class LineChartStyler(
    val lineModel: TimeSeriesReportModel,
    val context: Context,
    var isCompactMode: Boolean = false
) {

    /**
     * Applies all visual styles, data formatting, and interactivity to the given chart.
     *
     * @param chart The [LineChart] instance to style.
     * @param lineWidth The width of the chart line.
     * @param axisColor Color applied to the left axis.
     * @param labelColor Color applied to the X axis.
     * @param dataColor Color passed to the data set builder.
     * @param animate Whether to animate the chart.
     * @param useDashedLines Passed to the data set builder and the marker colors.
     * @param showDataLabels Selects plain line data and is passed to the multi-series builder.
     */
    fun applyChartStyle(
        chart: LineChart,
        lineWidth: Float,
        axisColor: Int,
        labelColor: Int,
        dataColor: Int,
        animate: Boolean = false,
        useDashedLines: Boolean = false,
        showDataLabels: Boolean = false
    ) {
        // Both the chart and the sparkline rebuild their data sets through buildDataSets, so
        // single- and multi-series choice always follows lineModel.isMultiLine().
        val builtDataSets = buildDataSets(lineModel, lineWidth, dataColor, axisColor, useDashedLines, showDataLabels)

        // With showDataLabels the sets are wrapped in LineData; otherwise VisibleChartData is used.
        val data = if (showDataLabels) {
            LineData(builtDataSets)
        } else {
            VisibleChartData(builtDataSets)
        }

        // first() throws on an empty list, so buildDataSets must return at least one set here. A
        // single series with only one entry gets no highlighting, pinch or scaling, since there is
        // nothing to move between.
        val isHighlighterEnabled = lineModel.isMultiLine() || (builtDataSets.first() as LineDataSet).getValues().size > 1

        // Data is set before the axis and marker setup below.
        chart.setData(data)
        // When KeyboardAndScreenUtils.needsReducedLabels(context) holds, the left axis label count is forced to 4.
        if (KeyboardAndScreenUtils.needsReducedLabels(context)) {
            chart.axisLeft.setLabelCount(4, true)
        }
        // An empty no-data text keeps a blank chart while data is missing.
        chart.setNoDataText("")
        if (animate) {
            chart.animateY(1500, Easing.Linear)
        }
        chart.setBackgroundColor(Color.WHITE)
        chart.setHighlightPerDragEnabled(isHighlighterEnabled)
        chart.setHighlightPerTapEnabled(isHighlighterEnabled)
        chart.setScaleYEnabled(isHighlighterEnabled)
        chart.setScaleXEnabled(isHighlighterEnabled)
        chart.xAxis.setYOffset(context.resources.getDimension(R.dimen.x_label_offset))
        chart.axisRight.setEnabled(false)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.enableGridDashedLine(ResourceColors.dpToPx(2), ResourceColors.dpToPx(10), 0f)
        chart.axisLeft.setGridLineWidth(context.resources.getDimension(R.dimen.line_width))
        chart.axisLeft.setGridColor(axisColor)
        chart.axisLeft.setXOffset(ResourceColors.dpToPx(-10))
        chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setGranularityEnabled(true)
        chart.axisLeft.setGranularityEnabled(true)
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setTextColor(labelColor)
        chart.legend.setEnabled(false)
        chart.setDrawBorders(false)
        chart.description.setText("")
        // Pinch zoom follows the same flag as tap, drag and scaling, so a one-point chart stays
        // fixed.
        chart.setPinchZoom(isHighlighterEnabled)

        // Left axis labels use the report's own precision, so ticks match the values shown
        // elsewhere for this report.
        chart.axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                val instance = ChartUtils.instance
                return instance.formatMetric(
                    value.toDouble(),
                    context,
                    instance.getReportPrecision(lineModel)
                )
            }
        })

        // Multi-line reports get LineChartHighlighter, which also receives the chart; single-line
        // reports get ChartMarkerView. Both use colors from the same useDashedLines choice as the
        // data sets.
        val markerView = if (lineModel.isMultiLine()) {
            LineChartHighlighter(context, R.layout.custom_marker_view_layout, lineModel.seriesColors(context, useDashedLines), chart)
        } else {
            ChartMarkerView(context, R.layout.custom_marker_view_layout, lineModel.seriesColors(context, useDashedLines))
        }
        chart.setMarker(markerView)
    }

    /**
     * Builds the appropriate data sets based on single or multi-line report type.
     *
     * @return List of datasets ready for rendering.
     */
    fun buildDataSets(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        dataColor: Int,
        axisColor: Int,
        useDashedLines: Boolean = false,
        showDataLabels: Boolean = false
    ): List<ILineDataSet> {
        // The branch reads lineModel, not the report parameter, so a report passed in with a
        // different series type still uses this styler's loader.
        val loader: TimeSeriesLoader = if (lineModel.isMultiLine()) {
            MultiSeriesProvider(context, useDashedLines, showDataLabels)
        } else {
            SingleSeriesProvider(context, useDashedLines)
        }

        // All four values are handed to the loader's buildDataSet unchanged.
        return (loader::loadSeries)(report, lineWidth, dataColor, axisColor)
    }
}
