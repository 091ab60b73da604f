/*
 * Holds one time-chart unit descriptor that Gson fills from the JSON keys shown and that Android
 * can pass as a Parcel. writeToParcel writes three strings, then five booleans as ints. The
 * private Parcel constructor reads them back in the same order, so the two must change together.
 * The CREATOR companion is what the platform uses to rebuild instances and arrays.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class Unit (

    @SerializedName("name")
    var name: String = "",

    @SerializedName("sysID")
    var sysID: String = "",

    @SerializedName("format")
    var format: String = "",

    @SerializedName("percentage")
    var percentage: Boolean = false,

    @SerializedName("glideDuration")
    var glideDuration: Boolean = false,

    @SerializedName("hour")
    var hour: Boolean = false,

    @SerializedName("day")
    var day: Boolean = false,

    @SerializedName("minute")
    var minute: Boolean = false

):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Unit> = object : Parcelable.Creator<Unit> {
            override fun createFromParcel(source: Parcel): Unit = Unit(source)
            override fun newArray(size: Int): Array<Unit?> = arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero int reads as true, so the 1 or 0 written by writeToParcel round-trips to the
     * original boolean.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        0 != source.readInt(),
        0 != source.readInt(),
        0 != source.readInt(),
        0 != source.readInt(),
        0 != source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Write order is the parcel format: for example, percentage=true and hour=true gives name,
     * sysID, format, 1, 0, 1, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(sysID)
        dest.writeString(format)
        dest.writeInt((if (percentage) 1 else 0))
        dest.writeInt((if (glideDuration) 1 else 0))
        dest.writeInt((if (hour) 1 else 0))
        dest.writeInt((if (day) 1 else 0))
        dest.writeInt((if (minute) 1 else 0))
    }

}
