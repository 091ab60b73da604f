/*
 * Chart style settings from JSON, with a rule that picks which title to show. Equality and hashing
 * cover the type and both titles but not the show flag.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
open class ChartStyleConfiguration(
    @SerializedName(CHART_TYPE_KEY) var chartType: ScoreType = ScoreType.Unknown,
    @SerializedName("chart_title")
    open var chartTitle: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("show_chart_title")
    var showChartTitle: String? = ""
) : Parcelable {

    fun getTitleToBeDisplayed(): String {
        // `chartTitle` wins when set; otherwise `title` is shown unless the flag says never. For
        // example, chartTitle "", title "Sales" and flag "NEVER" give "".
        return if (chartTitle.isNotEmpty()) chartTitle else if (isShowChartTitle()) title else ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses `is`, so a subclass instance can equal a base instance.
        if (other !is ChartStyleConfiguration) return false

        if (chartType != other.chartType) return false
        if (chartTitle != other.chartTitle) return false
        if (title != other.title) return false
        // ignore show chart title

        return true
    }

    override fun hashCode(): Int {
        var result = chartType.hashCode()
        result = 31 * result + chartTitle.hashCode()
        result = 31 * result + title.hashCode()
        // ignore show chart title
        return result
    }

    /**
     * Case-insensitive match. A null or empty flag does not match "never", so the title is shown.
     */
    fun isShowChartTitle() = !showChartTitle.equals("never", true)

    companion object {
        const val CHART_TYPE_KEY = "chart_type"
    }
}
