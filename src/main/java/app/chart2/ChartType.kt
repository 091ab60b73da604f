/*
 * Maps a chart report's type to the shape it is drawn as. Time series and single scores both draw
 * as lines, and any other type becomes Unknown.
 */
package app.chart2

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType

enum class ChartType {
    Line,
    Bar,
    Pie,
    Donut,
    Unknown;

    companion object {

        fun toChartType(report: ChartReportModel): ChartType {
            return when (report.reportType) {
                ReportType.TimeSeries, ReportType.SingleScore -> Line
                ReportType.Pie -> Pie
                ReportType.Bar -> Bar
                else -> Unknown
            }
        }
    }

}
