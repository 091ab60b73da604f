/*
 * Maps each report type string in JSON to an enum value through Gson's SerializedName, and pairs
 * each value with the ChartReportModel subclass that holds that kind of report. Unknown carries no
 * class.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

enum class ReportType(val classOfChartReportModel: Class<out ChartReportModel>? = null) {
    @SerializedName("single_score")
    SingleScore(BaseScoreReportModel::class.java),

    @SerializedName("timeseries")
    TimeSeries(TimeSeriesReportModel::class.java),

    /**
     * Both "pie" and the alternate spelling "dount" deserialize to Pie.
     */
    @SerializedName(value = "pie", alternate = ["dount"])
    Pie(DountReportModel::class.java),

    @SerializedName("bar")
    Bar(BarReportModel::class.java),

    Unknown;

    /**
     * Returns true for every value except Unknown.
     */
    fun isChartDetailsType() = listOf(
        SingleScore,
        TimeSeries,
        Pie,
        Bar
    ).contains(this)
}
