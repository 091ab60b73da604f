/*
 * Pairs an icon id with its count text from JSON and moves both through Android parcels as two
 * strings, in the same order for writing and reading.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IconFeed(
    @SerializedName("Id")
    private val id: String? = null,
    @SerializedName("Count")
    var count: String? = null
) : Parcelable {

    /**
     * Returns an empty string for a missing id. writeToParcel stores the raw value, though, so a
     * null id stays null after a parcel round trip.
     */
    fun getId(): String {
        return id.orEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(count)
    }

    companion object CREATOR : Parcelable.Creator<IconFeed> {
        override fun createFromParcel(parcel: Parcel): IconFeed {
            return IconFeed(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IconFeed?> {
            return arrayOfNulls(size)
        }
    }

}
