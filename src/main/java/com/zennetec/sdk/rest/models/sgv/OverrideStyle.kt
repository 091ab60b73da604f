/*
 * Ties an optional OverrideProperties set to an id and passes both through a Parcel. It writes a
 * presence int and the nested properties before the id string, and the Parcel constructor reads
 * them back in that order.
 */
package com.zennetec.sdk.rest.models.sgv

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OverrideStyle(
    @SerializedName("OverrideProperties")
    var overrideProperties: OverrideProperties?,
    @SerializedName("Id") var id: String = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            OverrideProperties.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (overrideProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overrideProperties?.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverrideStyle> {
        override fun createFromParcel(parcel: Parcel): OverrideStyle {
            return OverrideStyle(parcel)
        }

        override fun newArray(size: Int): Array<OverrideStyle?> {
            return arrayOfNulls(size)
        }
    }
}
