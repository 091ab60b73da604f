/*
 * Maps score type strings in JSON to enum values, each pairing a ChartReportModel subclass with a
 * ChartStyleConfiguration subclass. Unknown leaves both classes null.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.SingleScoreStyleConfiguration

enum class ScoreType(val classOfSingleScoreReportModel: Class<out ChartReportModel>? = null, val classOfChartStyleConfiguration: Class<out ChartStyleConfiguration>? = null
) {

    @SerializedName("single_score")
    SingleScore(ScoreReportModel::class.java, SingleScoreStyleConfiguration::class.java),

    /**
     * The JSON string "latest" deserializes to PALatestScore, whose name does not match the
     * string.
     */
    @SerializedName("latest")
    PALatestScore(LatestScoreModel::class.java, LatestStyleConfiguration::class.java),

    Unknown
}
