/*
 * Carries per-item style overrides parsed by Gson (visibility, disabled state, a text decorator
 * icon, colors and typography) and copies them through a Parcel. The nullable booleans keep "not
 * sent" apart from false: the getters turn null into false, while shouldIsHiddenBeApplied reports
 * whether hiding was given at all. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, with a 0/1 presence int before each nullable boolean and before the icon.
 */
package com.zennetec.sdk.rest.models.sgv

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.general.IconModel

import com.google.gson.annotations.SerializedName

data class OverrideProperties(
    @SerializedName("IsHidden") private val isHidden: Boolean?,
    @SerializedName("TextDecorator") var TextDecorator: IconModel? = null,
    @SerializedName("FontColor") var fontColor: String? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("IsDisabled") private val isDisabled: Boolean? = null,
    @SerializedName("Typography") var typography: String? = null,
) : Parcelable {
    fun isHidden(): Boolean {
        return isHidden ?: false
    }

    fun isDisabled(): Boolean {
        return isDisabled ?: false
    }

    /**
     * Lets callers tell an explicit false from a missing value, since isHidden() returns false for
     * both.
     */
    fun shouldIsHiddenBeApplied(): Boolean {
        return isHidden != null
    }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // True is written as the int 1, so any non-zero value reads back as true.
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            IconModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isHidden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHidden) 1 else 0)
        }
        // Copied to a local so the smart cast to non-null holds for this mutable property.
        val textDecorator = TextDecorator
        if (textDecorator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            textDecorator.writeToParcel(parcel, flags)
        }
        parcel.writeString(fontColor)
        parcel.writeString(backgroundColor)
        if (isDisabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDisabled) 1 else 0)
        }
        parcel.writeString(typography)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverrideProperties> {
        override fun createFromParcel(parcel: Parcel): OverrideProperties {
            return OverrideProperties(parcel)
        }

        override fun newArray(size: Int): Array<OverrideProperties?> {
            return arrayOfNulls(size)
        }
    }
}
