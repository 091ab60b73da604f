package app.chart3

import com.github.mikephil.charting.charts.LineChart
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView

/**
 * Extension function for [LineChartViewerView] that synchronizes sparkline state
 * with the provided [LineChart].
 *
 * This updates the sparkline state (using the view's vertical scale) alongside
 * the main chart, and redraws the viewer.
 *
 * @param lineChart The associated [LineChart] instance used to drive sparkline state.
 */
fun LineChartViewerView.syncSparkline(lineChart: LineChart) {
    // The view's own scaleY is passed together with the chart so the sparkline state matches it.
    sparklineHelper.attachToLineChart(lineChart, scaleY)
    // Redraws the viewer with the new state.
    invalidate()
}
