/*
 * Wraps the optional selection style of a root view and parcels it inline: a 0 when it is absent,
 * otherwise a 1 followed directly by OnSelect's own fields, with no class name written.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RootViewAttributes(
    @SerializedName("OnSelect")
    var onSelect: OnSelect?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (onSelect == null) {
                writeInt(0)
            } else {
                // The flag goes first so the reader knows whether any nested fields follow.
                writeInt(1)
                (onSelect as Parcelable).writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RootViewAttributes> {
            override fun createFromParcel(parcel: Parcel): RootViewAttributes {
                with(parcel) {
                    // Because no class name precedes the fields, OnSelect's creator is called
                    // directly once the flag reads nonzero.
                    val onSelect = if ((0 == readInt())) null else OnSelect.CREATOR.createFromParcel(
                        parcel
                    )
                    return RootViewAttributes(onSelect)
                }
            }

            override fun newArray(size: Int): Array<RootViewAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
