/*
 * Holds one chart point: a Long x, a Double y and a preformatted label, filled by Gson and carried
 * through Parcels.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("x")
    var x: Long = 0,

    @SerializedName("y")
    var y: Double = 0.0,

    @SerializedName("value_formatted")
    var valueFormatted: String = ""

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(x)
        dest.writeDouble(y)
        dest.writeString(valueFormatted)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            // Reads long, double, then string, matching writeToParcel. Parcel reads carry no type
            // markers, so a change in order on either side would misread bytes without failing.
            override fun createFromParcel(parcel: android.os.Parcel): Data {
                return Data(
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readString()!!

                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
