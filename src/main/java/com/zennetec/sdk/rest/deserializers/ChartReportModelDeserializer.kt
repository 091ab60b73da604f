/*
 * Picks the concrete ChartReportModel class for a chart JSON and decodes only its payload object
 * as that class. The report type comes from ChartReportModel.CREATOR.getType on the whole element.
 * Single-score reports need a second lookup on the payload. Any type other than SingleScore, Bar,
 * TimeSeries and Pie yields null, and so does an unknown score type.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import java.lang.reflect.Type

class ChartReportModelDeserializer : JsonDeserializer<ChartReportModel> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): ChartReportModel? {
        val reportType = ChartReportModel.CREATOR.getType(element)

        val payload = element.asJsonObject.get(ChartReportModel.PAYLOAD_KEY)
        val deserialized: Any?
        when (reportType) {
            ReportType.SingleScore -> {
                val scoreType = BaseScoreReportModel.getType(payload)
                if (scoreType != null) {
                    // For single-score payloads the score type, not the report type, supplies the
                    // class.
                    deserialized = context.deserialize<Any?>(payload, scoreType.classOfSingleScoreReportModel)
                } else {
                    return null
                }
            }

            ReportType.Bar, ReportType.TimeSeries, ReportType.Pie -> {
                deserialized = context.deserialize<Any?>(payload, reportType.classOfChartReportModel)
            }

            else -> {
                return null
            }
        }

        return deserialized as ChartReportModel?
    }
}
