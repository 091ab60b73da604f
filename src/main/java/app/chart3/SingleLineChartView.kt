/*
 * Binds one time-series report to the main line chart and its sparkline viewer. bindTimeSeries
 * runs the base binding, hides the bar chart viewer, then calls bindChart. bindChart styles the
 * main chart through LineChartStyler, sets the axis formatters and builds the viewer's data sets
 * from the same styler. It then installs a selection listener that stores the tapped point in the
 * inherited highlight field, and finally applies the data set, scale, draw and touch listeners.
 */
package app.chart3

import android.view.View
import app.chart2.ChartRenderer
import app.chart2.ChartSelectedPoint
import app.chart2.hasSingleEntryDataSets
import app.databinding.ChartsBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.LineData

/**
 * Chart view class responsible for binding and managing the display of a
 * single time-series line chart, including scaling, gestures, and UI interactions.
 */
class SingleLineChartView(
    binding: ChartsBinding,
    isDetailed: Boolean,
    listener: ChartRenderer,
    minScale: Float?,
    maxScale: Float?,
    selectedPoint: ChartSelectedPoint?
) : AbstractLineChartView(binding, listener, minScale, maxScale, selectedPoint, isDetailed) {

    override fun bindTimeSeries(report: TimeSeriesReportModel, animateChart: Boolean) {
        super.bindTimeSeries(report, animateChart)
        binding.barChartViewer.visibility = View.GONE
        bindChart(report)
    }

    /**
     * Binds and initializes the chart with data from the given report,
     * including styling, axis configuration, scaling, and gesture handling.
     */
    fun bindChart(report: TimeSeriesReportModel) {
        binding.cardView.bringToFront()
        setupResetZoomButton()
        bindDetailClick(report)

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

        configureYAxis(report.getYtitle() ?: "")
        binding.lineChart.xAxis.setValueFormatter(ReportXLabelFormatter(report.getXLabels()))
        applyYAxisFormatter(report)

        // This second call builds the viewer's sets with the sparkline line width; the main
        // chart's sets come from the call inside applyChartStyle.
        val builtDataSets = styler.buildDataSets(
            report,
            lineWidth = viewContext.resources.getDimension(R.dimen.sparkline_line_width),
            lineColor,
            neutralOverlayColor,
            useDashedLines = isExpanded,
            showDataLabels = false
        )

        // The sets are wrapped in plain LineData, unlike the multi-line view, which uses
        // VisibleChartData.
        binding.lineChartViewer.setData(LineData(builtDataSets))

        binding.lineChartViewer.syncSparkline(lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                // Entries without a DataSeriesEntry payload are ignored, so the current selection
                // stays as it was.
                if (entry != null && entry.getData() is DataSeriesEntry) {
                    val selectedEntry = entry.getData() as DataSeriesEntry
                    showSelectedEntry(report, selectedEntry)
                    binding.lineChart.setDrawMarkers(true)
                    // The qualified this reaches the view's highlight field and its
                    // onValueSelected, not the listener's own method of the same name.
                    this@SingleLineChartView.highlight = ChartSelectedPoint(entry, highlight)
                    this@SingleLineChartView.onValueSelected(entry, highlight)
                }
            }

            override fun onNothingSelected() {
                // With single-entry data sets the markers stay drawn even when nothing is
                // selected; otherwise they are hidden.
                if (binding.lineChart.hasSingleEntryDataSets())
                    binding.lineChart.setDrawMarkers(true)
                else
                    binding.lineChart.setDrawMarkers(false)

                showEntry(null)
                showPlaceholder()
            }
        })

        // Only the first data set drives bindDataSet and applyDataSet, and first() throws on an
        // empty list.
        bindDataSet(builtDataSets.first() as LineDataSet, report.showLatest)

        // With no negative values the left axis floor is pinned at 0, so values 5..20 plot from 0
        // rather than from an auto-computed minimum.
        if (!report.isNegativeValueExists()) {
            binding.lineChart.axisLeft.setAxisMinimum(0f)
        }

        applyDataSet(builtDataSets.first() as LineDataSet)

        // This turns vertical scaling back off, since applyChartStyle enables it whenever
        // highlighting is on.
        binding.lineChart.setScaleYEnabled(false)
        // applyScale is skipped when every data set holds a single entry.
        if (!binding.lineChart.hasSingleEntryDataSets()) {
            applyScale(report)
        }

        registerDrawListener()
        binding.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)
        setupTouchListeners()
        updateAxes()
    }

    /**
     * Custom formatter for x-axis labels based on report definitions.
     */
    private class ReportXLabelFormatter(labels: List<String>) : IndexAxisValueFormatter(labels)
}
