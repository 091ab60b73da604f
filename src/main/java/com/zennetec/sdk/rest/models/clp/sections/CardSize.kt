/*
 * Holds an optional card width and height and carries them through a Parcel, each one as a
 * presence flag followed by the value when it is present.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardSize(
        @SerializedName("Width")
        val width: Int?,
        @SerializedName("Height")
        val height: Int?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value is written as a 0 flag when null, or as a 1 flag followed by the number. For
     * example, CardSize(null, 148) writes 0, 1, 148.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
    }

    companion object {

        const val DEFAULT_WIDTH_DP = 304

        const val DEFAULT_HEIGHT_DP = 148

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardSize> {
            // Kotlin evaluates arguments left to right, so the width flag and value are read
            // before the height ones, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = CardSize(if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CardSize>(size)
        }
    }
}
