/*
 * Pairs a location string with a count, read from JSON by Gson and passed as a Parcelable.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeCountFeed(
    @SerializedName("Location")
    var location: String? = null,
    @SerializedName("Count")
    var count: Int = 0
) : Parcelable {

    /**
     * createFromParcel reads location then count in this same order; a null location comes back as
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(location)
        out.writeInt(count)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BadgeCountFeed> {
        override fun createFromParcel(parcel: Parcel) = BadgeCountFeed(
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<BadgeCountFeed>(size)
    }
}
