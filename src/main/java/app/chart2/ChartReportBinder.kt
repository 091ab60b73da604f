/*
 * Chooses and runs the chart view that matches a report's type, passing on the settings stored
 * here. Callers configure it through the chainable setters, then call bindReport. setChartListener
 * must run before any render call because chartListener is lateinit. bindReport shows an empty
 * state for empty reports. Otherwise it logs trace metadata, dispatches on the report type and
 * stops the render trace. Each render method builds a new view helper from the current settings
 * and hands it the report cast to its concrete model.
 */
package app.chart2

import android.view.View
import app.chart.bar.BarChartController
import app.chart.bar.BarChartPresenter
import app.databinding.ChartsBinding
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import app.chart3.LatestScoreChart
import app.chart3.MultiLineChartView
import app.chart3.SingleLineChartView
import chart.renderer.pie.DountChartView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

class ChartReportBinder(
    private val binding: ChartsBinding, private var animated: Boolean
) {
    private lateinit var chartListener: ChartRenderer
    private var selectedPoint: ChartSelectedPoint? = null
    private var categories: List<ChartCategory>? = null
    private var showValues = false
    private var axisMinimum: Float? = null
    private var axisMaximum: Float? = null

    fun <T : ChartReportModel> bindReport(
        report: T, performanceTraceRepository: PerformanceTraceLogger
    ) {
        // Empty reports return here, before the metadata is logged and before stopTrace runs.
        if (report.isEmpty()) {
            EmptyReportBinder(binding).showNoData(report, false)
            return
        }
        // Hides any error message left over from an earlier bind.
        binding.chartErrorMessageView.visibility = View.GONE
        performanceTraceRepository.logMetadataBundle(
            TraceBundleFactory.renderChart(
                report.getName(), report.chartReportId, report.reportType?.name
            )
        )
        when (report.getType()) {
            ReportType.TimeSeries -> renderTimeSeries(report)
            ReportType.Bar -> renderBar(report)
            ReportType.Pie -> renderPie(report)
            ReportType.SingleScore -> renderSingleScore(report)
            else -> ErrorMessageBinder(binding).showErrorMessage(report, false)
        }
        performanceTraceRepository.stopTrace(PerformanceTrace.RenderChart)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ChartReportModel> renderPie(report: T) {
        // The cast throws if a non-pie report is passed. bindReport only sends Pie reports here.
        DountChartView(
            binding, showValues, chartListener, axisMinimum, axisMaximum, selectedPoint, categories
        ).bind(report as DountReportModel, animated)
    }

    fun <T : ChartReportModel> renderSingleScore(report: T) {
        val scoreReportModel = (report as BaseScoreReportModel).scoreType
        // Only PALatestScore is drawn; every other score type leaves the view unchanged.
        when (scoreReportModel) {
            ScoreType.PALatestScore -> {
                LatestScoreChart(binding, chartListener, selectedPoint).bind(
                    report as LatestScoreModel, animated
                )
            }

            else -> {}
        }
    }

    fun <T : ChartReportModel> renderTimeSeries(report: T) {
        val timeSeriesReportModel = report as TimeSeriesReportModel
        // Multi-line reports get the categories; the single-line view is built without them.
        if (timeSeriesReportModel.isMultiLine()) {
            MultiLineChartView(
                binding, showValues, chartListener, axisMinimum, axisMaximum, selectedPoint, categories
            ).bindTimeSeries(timeSeriesReportModel, animated)
        } else {
            SingleLineChartView(binding, showValues, chartListener, axisMinimum, axisMaximum, selectedPoint)
                .bindTimeSeries(timeSeriesReportModel, animated)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ChartReportModel> renderBar(report: T) {
        val barReportModel = report as BarReportModel
        // Stacked reports that pass isRegularBar go to BarChartPresenter, and other stacked
        // reports go to BarChartController. Every non-stacked type uses BarChartPresenter.
        when (barReportModel.barType) {
            BarType.Stacked -> {
                if (barReportModel.isRegularBar()) {
                    BarChartPresenter(
                        binding, showValues, chartListener, axisMinimum, axisMaximum, selectedPoint, categories
                    ).bindReport(barReportModel, animated)
                } else {
                    BarChartController(
                        binding, showValues, chartListener, axisMinimum, axisMaximum, selectedPoint, categories
                    ).bindReport(barReportModel, animated)
                }
            }

            else -> {
                BarChartPresenter(binding, showValues, chartListener, axisMinimum, axisMaximum, selectedPoint, categories)
                    .bindReport(barReportModel, animated)
            }
        }
    }

    /**
     * Reads the value from the matching viewer's sparklineHelper for line or bar reports; returns
     * null for all other types.
     */
    fun <T : ChartReportModel> getSparklineValue(report: T): Float? {
        return when (report.getType()) {
            ReportType.TimeSeries -> binding.lineChartViewer.sparklineHelper.getValue()
            ReportType.Bar -> binding.barChartViewer.sparklineHelper.getValue()
            else -> null
        }
    }

    fun <T : ChartReportModel> getChartView(report: T): View? {
        return when (report.getType()) {
            ReportType.TimeSeries -> binding.lineChart
            ReportType.Bar -> binding.barChart
            else -> null
        }
    }

    /**
     * These setters return this so calls can be chained. They only affect render calls made
     * afterwards.
     */
    fun setShowValues(showValues: Boolean): ChartReportBinder {
        this.showValues = showValues
        return this
    }

    fun setCategories(categories: List<ChartCategory>?): ChartReportBinder {
        this.categories = categories
        return this
    }

    fun setChartListener(chartListener: ChartRenderer): ChartReportBinder {
        this.chartListener = chartListener
        return this
    }

    fun setAxisRange(axisMinimum: Float?, axisMaximum: Float?): ChartReportBinder {
        this.axisMinimum = axisMinimum
        this.axisMaximum = axisMaximum
        return this
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot sit inside a chain.
     */
    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun setSelectedPoint(selectedPoint: ChartSelectedPoint?): ChartReportBinder {
        this.selectedPoint = selectedPoint
        return this
    }
}
