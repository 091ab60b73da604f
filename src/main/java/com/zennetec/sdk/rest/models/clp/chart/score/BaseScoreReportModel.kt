/*
 * Abstract base for single-score chart reports. Both constructors fix reportType to SingleScore.
 * Subclasses supply the first style and data configurations. The display name and scoreType come
 * from the style configuration, falling back to an empty string and ScoreType.Unknown when there
 * is none. The companion's getType reads the chart type directly from raw JSON.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType

abstract class BaseScoreReportModel : ChartReportModel {

    constructor() : super() {
        reportType = ReportType.SingleScore
    }

    /**
     * super(parcel) runs first, so this assignment overrides any report type it restored from the
     * parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        reportType = ReportType.SingleScore
    }

    abstract val firstStyleConfiguration: ChartStyleConfiguration?

    abstract val firstDataConfiguration: ChartDataConfiguration?

    override fun getName(): String =
        firstStyleConfiguration?.title ?: ""

    val scoreType: ScoreType
        get() = firstStyleConfiguration?.chartType ?: ScoreType.Unknown

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseScoreReportModel) return false
        // Only adds a type check; which fields count toward equality is decided by super.equals.
        return super.equals(other)
    }

    /**
     * Only the error message is taken from other; this model's configurations and scores stay as
     * they are.
     */
    override fun update(other: ChartReportModel) {
        this.chartErrorMessage = other.chartErrorMessage
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val STYLE_CONFIGURATION_KEY = "style_configurations"

        // Reads the chart type of the first style configuration, if the element is an object
        fun getType(jsonElement: JsonElement): ScoreType? {
            if (jsonElement.isJsonObject()) {
                // Expects style_configurations to be an array with at least one entry holding
                // chart_type; a missing key or an empty array gives null.
                val styleConfigurations = jsonElement.getAsJsonObject().get(STYLE_CONFIGURATION_KEY)
                if (styleConfigurations == null || styleConfigurations.getAsJsonArray().size() == 0) return null
                val chartTypeElement = styleConfigurations.getAsJsonArray().get(0).getAsJsonObject().get(ChartStyleConfiguration.CHART_TYPE_KEY)
                // Gson maps the element onto the ScoreType enum; a missing chart_type key gives a
                // null element, for which fromJson returns null.
                return Gson().fromJson(chartTypeElement, ScoreType::class.java)
            }

            return null
        }
    }
}
