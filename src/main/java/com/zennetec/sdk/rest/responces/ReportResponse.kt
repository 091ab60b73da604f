/*
 * Carries a chart report with its id and status code; the code starts at 200 and the id empty
 * until set.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @SerializedName("status_code")
    var statusCode: Int = 200,
    @SerializedName("report_id")
    var reportId: String = "",
    @SerializedName("result")
    var report: ChartReportModel? = null,
)
