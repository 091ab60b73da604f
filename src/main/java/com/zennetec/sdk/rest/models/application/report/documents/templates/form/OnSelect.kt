/*
 * Describes how a selected item is styled, with text, background and border colors as strings plus
 * a border width, filled from JSON and passed through a Parcel. writeToParcel emits the three
 * colors in order, then the width behind a presence flag. The creator reads them back in exactly
 * that order, so the two must change together.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnSelect(
    @SerializedName("TextColor")
    var textColor: String? = null,
    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("BorderColor")
    var borderColor: String? = null,
    @SerializedName("BorderWidth")
    var borderWidth: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(textColor)
            writeString(backgroundColor)
            writeString(borderColor)
            // A leading 0/1 flag marks whether a value follows
            val borderWidth = borderWidth
            if (borderWidth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(borderWidth)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnSelect> {
            override fun createFromParcel(parcel: Parcel): OnSelect {
                with(parcel) {
                    return OnSelect(
                        textColor = readString(),
                        backgroundColor = readString(),
                        borderColor = readString(),
                        borderWidth = if (readInt() == 0) null else readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<OnSelect?> {
                return arrayOfNulls(size)
            }
        }
    }
}
