/*
 * Holds the style settings of a line chart, read by Gson from snake_case keys, compared field by
 * field and carried through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, because a Parcel has no field names, only a
 * sequence of values. Nullable Boolean and Int fields are sent as a presence flag followed by the
 * value. The base class's chartType, chartTitle, title and showChartTitle go last and are set on
 * the new object after it is built.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.score.ColorRule

/**
 * Model class representing the styling configuration of line reports.
 */
class LineStyleConfiguration(@SerializedName("custom_chart_title_position") var isCustomChartTitlePosition: Boolean? = false,
                             @SerializedName("chart_title_color") var chartTitleColor: String? = "",
                             @SerializedName("chart_title_size") var chartTitleSize: Int? = 0,
                             @SerializedName("title_horizontal_alignment") var titleHorizontalAlignment: String? = "",
                             @SerializedName("title_vertical_alignment") var titleVerticalAlignment: String? = "",
                             @SerializedName("stack_datasets") var isStackDatasets: Boolean? = false,
                             @SerializedName("colors") var colors: MutableList<String>? = null,
                             @SerializedName("decimal_precision") var decimalPrecision: Int? = 0,
                             @SerializedName("show_zero") var isShowZero: Boolean? = false,
                             @SerializedName("color_rules") var colorRules: MutableList<ColorRule> = mutableListOf(),
                             @SerializedName("y_axis_title") var YAxisTitle: String = "") : ChartStyleConfiguration() {

    /**
     * Checks if the supplied object is the same as 'this'
     * @param other the object which should be checked for equality with 'this'
     *
     * @return a boolean indicating whether 'this' and a given 'other' model are equal or not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an is check, so an instance of a subclass gets past this step, and base class
        // equality is checked next.
        if (other !is LineStyleConfiguration) return false
        if (!super.equals(other)) return false
        // showChartTitle is compared and hashed here, though the base class leaves it out.
        if (showChartTitle != other.showChartTitle) return false
        if (isCustomChartTitlePosition != other.isCustomChartTitlePosition) return false
        if (chartTitleColor != other.chartTitleColor) return false
        if (chartTitleSize != other.chartTitleSize) return false
        if (titleHorizontalAlignment != other.titleHorizontalAlignment) return false
        if (titleVerticalAlignment != other.titleVerticalAlignment) return false
        if (isStackDatasets != other.isStackDatasets) return false
        if (colors != other.colors) return false
        if (decimalPrecision != other.decimalPrecision) return false
        if (isShowZero != other.isShowZero) return false
        if (colorRules != other.colorRules) return false
        if (YAxisTitle != other.YAxisTitle) return false

        return true
    }

    /**
     * Gets the integer representation of 'this' model.
     * @return an integer representing the information in this model
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // The fields are folded in the same order that equals compares them, and a null field adds
        // 0.
        result = 31 * result + (showChartTitle?.hashCode() ?: 0)
        result = 31 * result + (isCustomChartTitlePosition?.hashCode() ?: 0)
        result = 31 * result + (chartTitleColor?.hashCode() ?: 0)
        // An Int adds its own value, so a size of 14 adds 14 after the multiply by 31; a null also
        // adds 0, but equals still tells null apart from 0.
        result = 31 * result + (chartTitleSize ?: 0)
        result = 31 * result + (titleHorizontalAlignment?.hashCode() ?: 0)
        result = 31 * result + (titleVerticalAlignment?.hashCode() ?: 0)
        result = 31 * result + (isStackDatasets?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + (decimalPrecision ?: 0)
        result = 31 * result + (isShowZero?.hashCode() ?: 0)
        result = 31 * result + colorRules.hashCode()
        result = 31 * result + YAxisTitle.hashCode()
        return result
    }

    /**
     *  Implementation of Parcelable interface methods.
     */

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This is a presence flag: null writes a single 0, while true writes 1 then 1 and false
        // writes 1 then 0; the reader's two readInt calls undo this.
        if (isCustomChartTitlePosition == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isCustomChartTitlePosition == true) 1 else 0)
        }
        out.writeString(chartTitleColor)
        // A size of 14 writes 1 then 14; null writes only 0, so the reader skips the second read.
        if (chartTitleSize == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(chartTitleSize!!)
        }
        out.writeString(titleHorizontalAlignment)
        out.writeString(titleVerticalAlignment)
        if (isStackDatasets == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isStackDatasets == true) 1 else 0)
        }
        // A null list is written with its own marker, and createStringArrayList gives null back
        // for it.
        out.writeStringList(colors)
        if (decimalPrecision == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(decimalPrecision!!)
        }
        // The reader checks this flag with != 0 instead of == 0, but the meaning is the same.
        if (isShowZero == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isShowZero == true) 1 else 0)
        }

        // The count goes first so that the reader's repeat knows how many ColorRule records to
        // take.
        out.writeInt(colorRules.size)
        colorRules.forEach { it.writeToParcel(out, flags) }
        out.writeString(YAxisTitle)
        // The base class's fields follow, so the restored object keeps them.
        out.writeString(chartType.name)
        // The reader applies !! to chartTitle and title, so both must be non-null when they are
        // written here.
        out.writeString(chartTitle)
        out.writeString(title)
        out.writeString(showChartTitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineStyleConfiguration> {

            override fun createFromParcel(parcel: Parcel): LineStyleConfiguration {
                // Kotlin evaluates named arguments in the order they appear at the call, so this
                // list must stay in the order of writeToParcel.
                return LineStyleConfiguration(
                    isCustomChartTitlePosition = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    chartTitleColor = parcel.readString(),
                    chartTitleSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                    titleHorizontalAlignment = parcel.readString(),
                    titleVerticalAlignment = parcel.readString(),
                    isStackDatasets =  if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    colors = parcel.createStringArrayList(),
                    decimalPrecision = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isShowZero = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    colorRules = mutableListOf<ColorRule>().apply {
                                    repeat(parcel.readInt()) {
                                        add(ColorRule.CREATOR.createFromParcel(parcel))
                                    }
                                 },
                    YAxisTitle = parcel.readString()!!
                ).apply {
                    // apply runs after the constructor, so these reads come after YAxisTitle, as
                    // in the write order; a name that matches no ScoreType makes valueOf throw.
                    chartType = ScoreType.valueOf(parcel.readString()!!)
                    chartTitle = parcel.readString()!!
                    title = parcel.readString()!!
                    // showChartTitle is the only base field read without !!, so it may come back
                    // null.
                    showChartTitle = parcel.readString()
                }
            }

            // Android uses this to build typed arrays of this class, with every slot starting as
            // null.
            override fun newArray(size: Int): Array<LineStyleConfiguration?> {
                return arrayOfNulls(size)
            }

        }
    }

}
