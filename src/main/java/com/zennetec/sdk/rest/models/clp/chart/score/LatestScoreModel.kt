/*
 * Holds a latest-score chart report that is read from JSON and parcelled, and derives display
 * values from it. The text getters, isZero and isError read only the first dataset's score
 * details, while data is rebuilt from the raw seriesData rows on each access. update merges a
 * newer report into this one in place and keeps current values wherever the incoming ones are
 * empty.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.FormattersConfig

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import app.support.DisplayValueUtils as DisplayUtils

@Parcelize
data class LatestScoreModel(
    @SerializedName("style_configurations")
    var styleConfigurations: List<LatestStyleConfiguration> = mutableListOf(),
    @SerializedName("data_configurations")
    var dataConfigurations: List<ChartDataConfiguration> = mutableListOf(),
    @SerializedName("datasets")
    var datasets: MutableList<LatestScoreDataset> = mutableListOf(),
    @SerializedName("seriesData")
    var seriesData: List<Map<String, String>> = mutableListOf(),
    @SerializedName("formattersConfig")
    var formattersConfig: FormattersConfig? = null,
) : BaseScoreReportModel() {


    /**
     * Runs at construction: a first style configuration typed Unknown is retagged as
     * PALatestScore, but configurations later set by update are not retagged.
     */
    init {
        if (firstStyleConfiguration?.chartType == ScoreType.Unknown) {
            firstStyleConfiguration?.chartType = ScoreType.PALatestScore
        }
    }

    /**
     * Without score details, defaultColor is returned; otherwise DisplayUtils.parseColor reads
     * changeColor and is given the same fallback.
     */
    fun getChangeTextColor(defaultColor: Int): Int {
        return this.paScoreDetails?.let { DisplayUtils.parseColor(it.changeColor, defaultColor) } ?: defaultColor
    }

    fun getPercentText(): String {
        val paScoreDetails = this.paScoreDetails ?: return ""

        // The percentage is appended in parentheses only when present, so change "+3" with
        // changePercent "1.2%" gives "+3 (1.2%)", and an empty percent gives "+3".
        val text = if (paScoreDetails.changePercent.isNotEmpty()) {
            "${paScoreDetails.change} (${paScoreDetails.changePercent})"
        } else {
            paScoreDetails.change
        }

        return text
    }

    fun getScoreText(): String {
        return this.paScoreDetails?.score ?: ""
    }

    /**
     * Builds one point per seriesData row: x comes from the "x" entry, and y is the value at
     * position seriesIndex + 1 in the row's iteration order. A row {"x": "1700", "y": "2.5"} gives
     * Data(1700, 2.5, "2.5"); rows too short are skipped, while a missing "x" or non-numeric text
     * throws.
     */
    private fun getDataFromSeries(seriesIndex: Int = 0): List<Data> {
        val data = mutableListOf<Data>()
        for (series in seriesData.indices) {
            val series = seriesData[series]
            val elementAt = series.values.elementAtOrNull(seriesIndex + 1)
            elementAt?.let {
                data.add(Data(series.getValue("x").toLong(), elementAt.toDouble(), elementAt))
            }
        }
        return data
    }

    val data: List<Data>
        get() = getDataFromSeries()

    /**
     * True when there are no score details, or when change, score and date are all empty; isError
     * counts this as an error.
     */
    fun isZero(): Boolean {
        val paScoreDetails = this.paScoreDetails ?: return true

        return paScoreDetails.change.isEmpty() && paScoreDetails.score.isEmpty() && paScoreDetails.date.isEmpty()
    }

    override fun getName(): String {
        return datasets.firstOrNull()?.name ?: ""
    }

    val paScoreDetails: LatestScoreDetails?
        get() = datasets.firstOrNull()?.scoreDetails

    override val firstDataConfiguration: ChartDataConfiguration
        get() = dataConfigurations.firstOrNull() as ChartDataConfiguration

    override val firstStyleConfiguration: LatestStyleConfiguration?
        get() = styleConfigurations.firstOrNull()

    override fun getChartTypeDisplayName(): String {
        return DISPLAY_NAME
    }

    override fun isError(): Boolean {
        return super.isError() || isZero()
    }

    /**
     * Score details are not consulted here, only the error message and the points parsed from
     * seriesData.
     */
    override fun isEmpty(): Boolean {
        return chartErrorMessage.isEmpty() && data.isEmpty()
    }

    /**
     * Each list replaces the current one only when the incoming list is non-empty, so a partial
     * update keeps existing values. Of datasets, only the first entry's series is copied, and only
     * when both sides have an entry.
     */
    override fun update(other: ChartReportModel) {
        super.update(other)
        if (other is LatestScoreModel) {
            val model = other

            if (model.styleConfigurations.isNotEmpty()) {
                this.styleConfigurations = model.styleConfigurations
            }

            if (model.dataConfigurations.isNotEmpty()) {
                this.dataConfigurations = model.dataConfigurations
            }

            if (this.datasets.isNotEmpty() && model.datasets.isNotEmpty()) {
                datasets[0].series = model.datasets[0].series
            }

            if (model.seriesData.isNotEmpty()) {
                this.seriesData = model.seriesData
            }

            model.formattersConfig?.let { this.formattersConfig = it }
        }
    }

    /**
     * Compares the five constructor fields, then defers to the base class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestScoreModel) return false
        if (styleConfigurations != other.styleConfigurations) return false
        if (dataConfigurations != other.dataConfigurations) return false
        if (datasets != other.datasets) return false
        if (seriesData != other.seriesData) return false
        if (formattersConfig != other.formattersConfig) return false
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + styleConfigurations.hashCode()
        result = 31 * result + dataConfigurations.hashCode()
        result = 31 * result + datasets.hashCode()
        result = 31 * result + seriesData.hashCode()
        result = 31 * result + (formattersConfig?.hashCode() ?: 0)
        result = 31 * result + styleConfigurations.hashCode()
        result = 31 * result + dataConfigurations.hashCode()
        result = 31 * result + chartReportId.hashCode()
        result = 31 * result + chartErrorMessage.hashCode()
        result = 31 * result + showLatest.hashCode()
        return result
    }

    companion object {
        const val DISPLAY_NAME = "PA Score"
    }


}
