/*
 * Holds chart formatting options that Gson fills from the JSON keys in the annotations, and passes
 * them between Android components as a Parcelable. equals and hashCode compare the same seven
 * properties, so two configs holding equal values match. writeToParcel and CREATOR must list the
 * fields in one shared order, because a Parcel is read back by position. The frequency is stored
 * as a string holding a SeriesFrequency constant name, and defaults to DAILY's name.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class FormattersConfig(
    @SerializedName("yAxisDuration")
    val yAxisDuration: Boolean = false,
    @SerializedName("xLabels")
    val xLabels: List<String> = ArrayList(),
    @SerializedName("frequency")
    var frequency: String = SeriesFrequency.DAILY.name,
    @SerializedName("is_glide_duration")
    val isGlideDuration: Boolean = false,
    @SerializedName("locale")
    var locale: String = "",
    @SerializedName("unitFormat")
    var unitFormat: String = "",
    @SerializedName("precision")
    var precision: Int = 0
) : Parcelable {
    /**
     * Only FormattersConfig instances can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is FormattersConfig) return false
        if(yAxisDuration != other.yAxisDuration) return false
        if(xLabels != other.xLabels) return false
        if(frequency != other.frequency) return false
        if(isGlideDuration != other.isGlideDuration) return false
        if(locale != other.locale) return false
        if(unitFormat != other.unitFormat) return false
        if(precision != other.precision) return false
        return true
    }

    /**
     * Seeds the hash with the runtime class, then folds in each property with the usual
     * multiply-by-31 step, in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = 31 * result +yAxisDuration.hashCode()
        result = 31 * result +xLabels.hashCode()
        result = 31 * result +frequency.hashCode()
        result = 31 * result +isGlideDuration.hashCode()
        result = 31 * result +locale.hashCode()
        result = 31 * result +unitFormat.hashCode()
        result = 31 * result +precision.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as the ints 1 or 0, and the reader turns any nonzero int back into
     * true. These seven writes must stay in the order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (yAxisDuration) 1 else 0)
        dest.writeStringList(xLabels)
        dest.writeString(frequency)
        dest.writeInt(if (isGlideDuration) 1 else 0)
        dest.writeString(locale)
        dest.writeString(unitFormat)
        dest.writeInt(precision)
    }

    companion object CREATOR : Parcelable.Creator<FormattersConfig> {
        override fun createFromParcel(parcel: Parcel): FormattersConfig {
            // Reads each value by position in the exact write order. The !! assertions throw if
            // the list or a string comes back null.
            return FormattersConfig(
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FormattersConfig?> {
            return arrayOfNulls(size)
        }
    }
}
