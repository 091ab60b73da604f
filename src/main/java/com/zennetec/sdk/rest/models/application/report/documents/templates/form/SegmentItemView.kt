/*
 * Models one segment of a segmented control, carrying optional root view attributes from JSON and
 * exposing the selected colors as hex strings. It parcels as a presence flag followed by
 * RootViewAttributes' inline layout, which in turn nests OnSelect. The parcel therefore holds up
 * to two flags and then the style fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.ItemView

import com.google.gson.annotations.SerializedName

/**
 * Holder class for the segment item view data and metadata.
 */

data class SegmentItemView(
    @SerializedName("RootViewAttributes")
    private var rootViewAttributes: RootViewAttributes? = null
) : ItemView(), Parcelable {
    /**
     * Any missing link in the chain (attributes, selection style or color) yields an empty string
     * instead of null.
     */
    fun getSelectedBackgroundColorHexCode() = rootViewAttributes?.onSelect?.backgroundColor ?: ""
    fun getSelectedTextColorHexCode() = rootViewAttributes?.onSelect?.textColor ?: ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (rootViewAttributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                (rootViewAttributes as Parcelable).writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentItemView> = object : Parcelable.Creator<SegmentItemView> {
            override fun createFromParcel(parcel: Parcel): SegmentItemView {
                val rootViewAttributes =
                    if (parcel.readInt() == 0) null else RootViewAttributes.CREATOR.createFromParcel(parcel)
                return SegmentItemView(rootViewAttributes)
            }

            override fun newArray(size: Int): Array<SegmentItemView?> {
                return arrayOfNulls(size)
            }
        }
    }
}
