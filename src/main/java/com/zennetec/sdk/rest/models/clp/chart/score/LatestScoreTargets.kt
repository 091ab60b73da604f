/*
 * Holds one named, colored target series for a score chart, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the three strings, then the
 * count of data items, then each Data item in place. CREATOR.createFromParcel reads those values
 * back in the same order, so the two methods must always change together.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.google.gson.annotations.SerializedName

data class LatestScoreTargets(
    @SerializedName("color") var color: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("id") var id: String = "",
    @SerializedName("data") var data: List<Data> = ArrayList(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LatestScoreTargets> {
        override fun createFromParcel(parcel: Parcel): LatestScoreTargets {
            // These non-null assertions throw if the parcel holds a null string at these
            // positions.
            val color = parcel.readString()!!
            val name = parcel.readString()!!
            val id = parcel.readString()!!
            // Elements are written back to back after their count, without per-item null markers
            val size = parcel.readInt()
            // The capacity is set from the count that was read, so the list does not grow as it is
            // filled.
            val data = ArrayList<Data>(size)
            repeat(size) {
                data.add(Data.CREATOR.createFromParcel(parcel))
            }
            return LatestScoreTargets(
                color,
                name,
                id,
                data,
            )
        }

        override fun newArray(size: Int): Array<LatestScoreTargets?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeInt(data.size)
        for (item in data) {
            // Each Data item writes its own fields in place, and Data.CREATOR reads them back in
            // createFromParcel.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
