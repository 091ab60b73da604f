/*
 * Carries a navigation target as a type string plus a url that Gson reads from the JSON key
 * "value", and passes it between Android components as a Parcelable.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChartNavigationUri(

    @SerializedName("type")
    var type: String?,

    @SerializedName("value")
    var url: String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChartNavigationUri> = object : Parcelable.Creator<ChartNavigationUri> {
            override fun createFromParcel(source: Parcel): ChartNavigationUri {
                // Reads the two strings in the order writeToParcel writes them, type first, so any
                // change to one side has to be mirrored on the other.
                return ChartNavigationUri(
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<ChartNavigationUri?> {
                return arrayOfNulls(size)
            }
        }

        const val DRILL_DOWN = "drilldown"
    }
}
