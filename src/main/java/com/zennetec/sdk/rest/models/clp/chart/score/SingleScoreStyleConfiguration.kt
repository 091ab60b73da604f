/*
 * Holds the style settings of a single-score chart, read from JSON through the Gson field names,
 * and picks colors for a score from them. Colors come either from the first listed color or from
 * the color rules, each falling back to a caller-supplied default. writeToParcel and the CREATOR
 * companion write and read every field in one fixed order, so a change to one side must be
 * mirrored in the other.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.google.gson.annotations.SerializedName
import app.support.DisplayValueUtils as DisplayUtils
import java.util.Locale

class SingleScoreStyleConfiguration(

    @SerializedName("custom_chart_title_position")
    var isCustomChartTitlePosition: Boolean? = false,

    @SerializedName("chart_title_color")
    var chartTitleColor: String? = "",

    @SerializedName("chart_title_size")
    var chartTitleSize: Int? = 0,

    @SerializedName("title_horizontal_alignment")
    var titleHorizontalAlignment: String? = "",

    @SerializedName("title_vertical_alignment")
    var titleVerticalAlignment: String? = "",

    @SerializedName("stack_datasets")
    var isStackDatasets: Boolean? = false,

    @SerializedName("colors")
    var colors: MutableList<String>? = null,

    @SerializedName("decimal_precision")
    var decimalPrecision: Int? = 0,

    @SerializedName("show_zero")
    var isShowZero: Boolean = false,

    @SerializedName("color_rules")
    var colorRules: List<ColorRule> = ArrayList()

) : ChartStyleConfiguration() {

    /**
     * Returns the default text color to be used based
     * on the settings available in this object
     */
    fun evaluateDefaultTextColorToBeUsed(defaultColor: Int): Int {
        // Only the first entry of colors is considered; a null or empty list yields null here.
        val defaultParsedColor = colors?.firstOrNull()

        // An empty first string skips parsing, so both that case and a null entry return
        // defaultColor unchanged.
        return defaultParsedColor?.takeIf { it.isNotEmpty() }?.let {
            DisplayUtils.parseColor(defaultParsedColor, defaultColor)
        } ?: defaultColor
    }

    /**
     * Walks the rules from highest to lowest order and returns the color of the first rule whose
     * test passes, else defaultColor. Example: with rules (order 2, "between", 10, 60) and (order
     * 1, ">", 50), score 55 matches the first rule. Score 60 fails the exclusive between test and
     * falls to ">" 50.
     */
    fun getColorToBeApplied(score: Double, defaultColor: Int): Int {
        // Deserialization may leave the list unset
        val rules = colorRules ?: return defaultColor
        // Sort rules descending and use first matching ones
        for (rule in rules.sortedByDescending { it.order }) {
            // Rules without an operator cannot be evaluated and are passed over.
            val operator = rule.operator ?: continue
            val value1 = rule.value1

            // The color is parsed before the test, so this runs for each visited rule, matching or
            // not.
            val newColor = DisplayUtils.parseColor(rule.color, defaultColor)

            // Operators match case-insensitively in symbol or word form; an unrecognised operator
            // matches nothing and the loop moves on.
            when (operator.lowercase(Locale.getDefault())) {
                "<=", "lower than or is" -> if (score <= value1) return newColor
                ">", "greater than" -> if (score > value1) return newColor
                ">=", "greater than or is" -> if (score >= value1) return newColor
                "between" -> if (score > value1 && score < rule.value2) return newColor
                "<", "lower than" -> if (score < value1) return newColor
                "=", "is" -> if (score == value1) return newColor
            }
        }
        return defaultColor
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            val customChartTitlePosition = isCustomChartTitlePosition
            // Nullable fields are written as a flag (0 for null, 1 for present) followed by the
            // value, so null stays distinct from false or zero.
            if (customChartTitlePosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (customChartTitlePosition) 1 else 0)
            }
            writeString(chartTitleColor)
            val titleSize = chartTitleSize
            if (titleSize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(titleSize)
            }
            writeString(titleHorizontalAlignment)
            writeString(titleVerticalAlignment)
            val stackDatasets = isStackDatasets
            if (stackDatasets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (stackDatasets) 1 else 0)
            }
            // colors is written as a string list, which createStringArrayList reads back at the
            // matching position.
            writeStringList(colors)
            val precision = decimalPrecision
            if (precision == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(precision)
            }
            writeInt(if (isShowZero) 1 else 0)
            val rules = colorRules
            // The rule count goes first so the reader can size its list and know how many rules
            // follow.
            writeInt(rules.size)
            for (rule in rules) {
                rule.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SingleScoreStyleConfiguration> {
        override fun createFromParcel(parcel: Parcel): SingleScoreStyleConfiguration {
            // Reads follow the exact order of writeToParcel; the value int is read only when the
            // flag int is non-zero.
            val isCustomChartTitlePosition = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val chartTitleColor = parcel.readString()
            val chartTitleSize = if (parcel.readInt() == 0) null else parcel.readInt()
            val titleHorizontalAlignment = parcel.readString()
            val titleVerticalAlignment = parcel.readString()
            val isStackDatasets = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val colors = parcel.createStringArrayList()
            // Same flag test as the other nullable fields, with the branches swapped.
            val decimalPrecision = if (parcel.readInt() != 0) parcel.readInt() else null
            val isShowZero = parcel.readInt() != 0
            val ruleCount = parcel.readInt()
            val colorRules = ArrayList<ColorRule>(ruleCount)
            for (index in 0 until ruleCount) {
                colorRules.add(ColorRule.CREATOR.createFromParcel(parcel))
            }
            return SingleScoreStyleConfiguration(
                isCustomChartTitlePosition,
                chartTitleColor,
                chartTitleSize,
                titleHorizontalAlignment,
                titleVerticalAlignment,
                isStackDatasets,
                colors,
                decimalPrecision,
                isShowZero,
                colorRules
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SingleScoreStyleConfiguration>(size)
    }
}
