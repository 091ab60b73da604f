/*
 * Holds text, background and border colors plus a border width from JSON and copies them through a
 * Parcel. It writes three strings, then a presence int and the width, and the Parcel constructor
 * reads them back in the same order.
 */
package com.zennetec.sdk.rest.models.sgv

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SGVTheme(
    @SerializedName("TextColor") var textColor: String? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("BorderColor") var borderColor: String? = null,
    @SerializedName("BorderWidth") var borderWidth: Int? = 0,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(borderColor)
        // The local copy lets the mutable property be smart-cast to Int.
        val width = borderWidth
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SGVTheme> {
        override fun createFromParcel(parcel: Parcel): SGVTheme {
            return SGVTheme(parcel)
        }

        override fun newArray(size: Int): Array<SGVTheme?> {
            return arrayOfNulls(size)
        }
    }
}
