/*
 * A named, colored group of Data items that Gson fills from JSON and that travels as a Parcelable.
 * In the parcel, the list is flattened as a count followed by each item's own fields.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Global(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("color")
    var color: String = "",
    @SerializedName("data")
    var data: List<Data> = listOf()
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(color)
        // The count goes first so createFromParcel knows how many Data entries to read back. An
        // empty list writes 0 and reads back as an empty list.
        dest.writeInt(data.size)
        data.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Global> {
        override fun createFromParcel(parcel: Parcel): Global {
            return Global(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Data>().also {
                    repeat(parcel.readInt()) { _ -> it.add(Data.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<Global?> {
            return arrayOfNulls(size)
        }
    }
}
