/*
 * Holds one axis point as a display string and a raw value, read from JSON and passed through a
 * Parcel.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AxisValue(
    @SerializedName("displayValue")
    var displayValue: String = "",
    @SerializedName("value")
    var value: String = ""
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AxisValue> = object : Parcelable.Creator<AxisValue> {
            override fun createFromParcel(parcel: Parcel): AxisValue {
                // Reads the two strings in the order writeToParcel writes them. A null string in
                // the Parcel makes !! throw a NullPointerException.
                return AxisValue(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AxisValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayValue)
        out.writeString(value)
    }
}
