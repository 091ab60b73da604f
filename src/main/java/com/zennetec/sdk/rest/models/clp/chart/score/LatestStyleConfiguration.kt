/*
 * Holds the display settings for a score chart, read from JSON by Gson and passed around as a
 * Parcelable. It extends ChartStyleConfiguration, and its chartTitle is filled from the "name"
 * key. writeToParcel and createFromParcel share a fixed order of values: booleans as 1/0 ints,
 * then strings, ints, two nullable string lists, and last decimalPrecision as a presence flag
 * followed by its value. writeToParcel writes only the fields declared here and does not call the
 * superclass. equals and hashCode both start from the superclass result and cover the same fields
 * through colorScheme, so objects that compare equal also hash alike.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * A key missing from the JSON then keeps its default value; for example, a missing show_change
 * leaves showChange true.
 */
open class LatestStyleConfiguration(
    @SerializedName("show_chart_data_label") var showChartDataLabel: Boolean = false,
    @SerializedName("show_target") var showTarget: Boolean = false,
    @SerializedName("alignment") var alignment: String = "",
    @SerializedName("score_font_size") var scoreFontSize: String = "",
    @SerializedName("show_on_click_link_label") var showOnClickLinkLabel: Boolean = false,
    @SerializedName("show_change") var showChange: Boolean = true,
    @SerializedName("show_change_percent") var showChangePercent: Boolean = true,
    @SerializedName("show_gap") var showGap: Boolean = true,
    @SerializedName("show_gap_percent") var showGapPercent: Boolean = true,
    @SerializedName("show_trend") var showTrend: Boolean = true,
    @SerializedName("show_comparison_date") var showComparisonDate: Boolean = true,
    @SerializedName("name") override var chartTitle: String = "",
    @SerializedName("y_axis_title") var yAxisTitle: String = "",
    @SerializedName("y_axis_opposite") var yAxisOpposite: Boolean = true,
    @SerializedName("y_axis_group") var yAxisGroup: Int = 0,
    @SerializedName("y_axis_label_tilt") var yAxisLabelTilt: Int = 0,
    @SerializedName("y_axis_label_allow_decimals") var yAxisLabelAllowDecimals: Boolean = false,
    @SerializedName("color_scheme") var colorScheme: List<String>? = null,
    @SerializedName("colors") var colors: List<String>? = null,
    @SerializedName("decimal_precision") var decimalPrecision: Int? = 0,
) : ChartStyleConfiguration() {

    companion object CREATOR : Parcelable.Creator<LatestStyleConfiguration> {
        override fun createFromParcel(parcel: Parcel): LatestStyleConfiguration {
            // The arguments are matched by position, so this order must follow writeToParcel
            // exactly. For example, the third and fourth strings read are chartTitle and
            // yAxisTitle. Any nonzero int becomes true. The last argument reads the flag first and
            // reads the value only when the flag is nonzero: a written 1 then 2 gives 2, and a
            // written 0 gives null.
            return LatestStyleConfiguration(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<LatestStyleConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    // The is check also accepts subclass instances, because the class is open.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestStyleConfiguration) return false
        // The superclass's equality must hold before any field here is compared.
        if (!super.equals(other)) return false

        if (showChartDataLabel != other.showChartDataLabel) return false
        if (showTarget != other.showTarget) return false
        if (alignment != other.alignment) return false
        if (scoreFontSize != other.scoreFontSize) return false
        if (showOnClickLinkLabel != other.showOnClickLinkLabel) return false
        if (showChange != other.showChange) return false
        if (showChangePercent != other.showChangePercent) return false
        if (showGap != other.showGap) return false
        if (showGapPercent != other.showGapPercent) return false
        if (showTrend != other.showTrend) return false
        if (showComparisonDate != other.showComparisonDate) return false
        if (chartTitle != other.chartTitle) return false
        if (yAxisTitle != other.yAxisTitle) return false
        if (yAxisOpposite != other.yAxisOpposite) return false
        if (yAxisGroup != other.yAxisGroup) return false
        if (yAxisLabelTilt != other.yAxisLabelTilt) return false
        if (yAxisLabelAllowDecimals != other.yAxisLabelAllowDecimals) return false
        if (colorScheme != other.colorScheme) return false

        return true
    }

    // Starts from the superclass hash and folds in each field with the usual multiply-by-31 step,
    // over the same fields that equals checks.
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + showChartDataLabel.hashCode()
        result = 31 * result + showTarget.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + scoreFontSize.hashCode()
        result = 31 * result + showOnClickLinkLabel.hashCode()
        result = 31 * result + showChange.hashCode()
        result = 31 * result + showChangePercent.hashCode()
        result = 31 * result + showGap.hashCode()
        result = 31 * result + showGapPercent.hashCode()
        result = 31 * result + showTrend.hashCode()
        result = 31 * result + showComparisonDate.hashCode()
        result = 31 * result + chartTitle.hashCode()
        result = 31 * result + yAxisTitle.hashCode()
        result = 31 * result + yAxisOpposite.hashCode()
        // An Int is added directly and serves as its own hash.
        result = 31 * result + yAxisGroup
        result = 31 * result + yAxisLabelTilt
        result = 31 * result + yAxisLabelAllowDecimals.hashCode()
        // A null colorScheme adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (colorScheme?.hashCode() ?: 0)
        return result
    }

    // The flags argument is not used, and no superclass state is written here.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A boolean is written as 1 or 0, and createFromParcel reads it back by comparing against
        // 0.
        parcel.writeInt(if (showChartDataLabel) 1 else 0)
        parcel.writeInt(if (showTarget) 1 else 0)
        parcel.writeString(alignment)
        parcel.writeString(scoreFontSize)
        parcel.writeInt(if (showOnClickLinkLabel) 1 else 0)
        parcel.writeInt(if (showChange) 1 else 0)
        parcel.writeInt(if (showChangePercent) 1 else 0)
        parcel.writeInt(if (showGap) 1 else 0)
        parcel.writeInt(if (showGapPercent) 1 else 0)
        parcel.writeInt(if (showTrend) 1 else 0)
        parcel.writeInt(if (showComparisonDate) 1 else 0)
        parcel.writeString(chartTitle)
        parcel.writeString(yAxisTitle)
        parcel.writeInt(if (yAxisOpposite) 1 else 0)
        parcel.writeInt(yAxisGroup)
        parcel.writeInt(yAxisLabelTilt)
        parcel.writeInt(if (yAxisLabelAllowDecimals) 1 else 0)
        // For a null list, writeStringList writes a marker that createStringArrayList reads back
        // as null, so both lists keep their null state.
        parcel.writeStringList(colorScheme)
        parcel.writeStringList(colors)

        // A presence flag comes before the value: 3 is written as 1 then 3, and null as a single
        // 0.
        decimalPrecision?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
