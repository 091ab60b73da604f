/*
 * Models a single-score chart whose style configurations, data configurations and datasets are
 * filled by Gson, and every getter reads only the first element of each list. The score text and
 * value come from the first dataset's ScoreDetails. The first style configuration decides whether
 * the title is shown, what colour the score takes and whether a zero score counts as an error.
 * update merges a newer model into this one, and the Parcel methods write the three lists as
 * count-prefixed sequences that CREATOR reads back in the same order.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorInt

import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

import com.google.gson.annotations.SerializedName

class ScoreReportModel(
    @SerializedName(value = "style_configurations")
    var styleConfigurations: List<SingleScoreStyleConfiguration> = mutableListOf(),

    @SerializedName(value = "data_configurations")
    var dataConfigurations: List<ChartDataConfiguration> = mutableListOf(),

    @SerializedName(value = "datasets")
    var datasets: List<SingleScoreReportDataset> = emptyList()
) : BaseScoreReportModel() {

    override fun getName(): String = chartTitle

    override fun getChartTypeDisplayName(): String = DISPLAY_NAME

    /**
     * Returns an empty string both when there is no style configuration and when that
     * configuration reports the title as hidden.
     */
    val chartTitle: String
        get() = firstStyleConfiguration?.run {
            if (isShowChartTitle()) chartTitle else ""
        } ?: ""

    val scoreText: String get() = datasets.firstOrNull()?.scoreDetails?.text ?: ""

    /**
     * Uses the style configuration's colour for the first dataset's numeric score. It falls back
     * to the evaluated default when there is no dataset, no score value or no style configuration,
     * or when the configuration returns null.
     */
    fun getScoreTextColor(@ColorInt defaultTextColor: Int) =
        datasets.firstOrNull()?.scoreDetails?.value?.let { scoreValue ->
            firstStyleConfiguration?.getColorToBeApplied(
                scoreValue,
                evaluateDefaultColor(defaultTextColor)
            )
        } ?: evaluateDefaultColor(defaultTextColor)

    private fun evaluateDefaultColor(@ColorInt textColor: Int): Int = firstStyleConfiguration?.evaluateDefaultTextColorToBeUsed(
        textColor
    ) ?: textColor

    /**
     * Comparing with true turns a missing configuration into false, so zeros are shown when there
     * is no style configuration.
     */
    private fun shouldNotShowZero(): Boolean = firstStyleConfiguration?.run { !isShowZero } == true

    /**
     * The text is compared exactly: a score text of "0" is an error when zeros are hidden, but
     * "0.0" is not.
     */
    val isZeroError: Boolean get() = shouldNotShowZero() && scoreText == "0"

    override fun isError(): Boolean = super.isError() || isZeroError

    override val firstStyleConfiguration: SingleScoreStyleConfiguration?
        get() = styleConfigurations.firstOrNull()

    override val firstDataConfiguration: ChartDataConfiguration? get() = dataConfigurations.firstOrNull()

    override fun update(other: ChartReportModel) {
        super.update(other)
        if (other is ScoreReportModel) {
            // Empty configuration lists in the incoming model leave the current lists in place,
            // but datasets are always replaced, even by an empty list.
            if (other.styleConfigurations.isNotEmpty()) {
                styleConfigurations = other.styleConfigurations
            }
            if (other.dataConfigurations.isNotEmpty()) {
                dataConfigurations = other.dataConfigurations
            }
            datasets = other.datasets
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreReportModel) return false

        if (styleConfigurations != other.styleConfigurations) return false
        if (dataConfigurations != other.dataConfigurations) return false
        if (datasets != other.datasets) return false

        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + styleConfigurations.hashCode()
        result = 31 * result + dataConfigurations.hashCode()
        result = 31 * result + datasets.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(styleConfigurations.size)
        styleConfigurations.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(dataConfigurations.size)
        // Data configurations go through writeParcelable, which stores class information, while
        // the other two lists are written inline with no header. The reader must therefore use
        // readParcelable for this list and the matching CREATORs for the others.
        dataConfigurations.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(datasets.size)
        datasets.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        const val DISPLAY_NAME = "Single Score"

        @JvmField
        val CREATOR: Parcelable.Creator<ScoreReportModel> =
            object : Parcelable.Creator<ScoreReportModel> {
                override fun createFromParcel(parcel: Parcel): ScoreReportModel =
                    ScoreReportModel(
                        styleConfigurations = (0 until parcel.readInt()).map {
                            SingleScoreStyleConfiguration.CREATOR.createFromParcel(parcel)
                        }.toMutableList(),
                        dataConfigurations = (0 until parcel.readInt()).map {
                            // The !! throws NullPointerException if an entry reads back as null.
                            parcel.readParcelable<ChartDataConfiguration>(ScoreReportModel::class.java.classLoader)!!
                        }.toMutableList(),
                        datasets = (0 until parcel.readInt())
                            .map { SingleScoreReportDataset.CREATOR.createFromParcel(parcel) }
                            .toMutableList()
                    )

                override fun newArray(size: Int): Array<ScoreReportModel?> = arrayOfNulls(size)

            }
    }
}
