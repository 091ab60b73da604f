/*
 * Holds a context menu parsed from JSON by Gson, made of an optional presentation mode and a list
 * of SGVModel items, and passes both through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same order: a presence int and the enum name for the presentation,
 * then the item list handled by SgvModelListParceler.
 */
package com.zennetec.sdk.rest.models.sgv

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.views.SGVModel

import com.google.gson.annotations.SerializedName

import app.parcel.SgvModelListParceler

data class ContextMenuSGVModel(
    @SerializedName("Presentation") private val presentation: Presentation?,
    @SerializedName("MenuItems") var menuItems: List<SGVModel>? = null,
) : Parcelable {

    /**
     * Falls back to DRAWER when the presentation is missing, so callers never get null.
     */
    fun getPresentation(): Presentation {
        return presentation ?: Presentation.DRAWER
    }

    enum class Presentation {
        @SerializedName("Drawer")
        DRAWER,

        @SerializedName("UNKNOWN")
        UNKNOWN,
    }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Reads the Kotlin enum name that writeToParcel wrote, such as DRAWER, not the JSON
            // value Drawer.
            Presentation.valueOf(parcel.readString()!!)
        },
        SgvModelListParceler.create(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (presentation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(presentation.name)
        }
        with(SgvModelListParceler) {
            menuItems.write(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContextMenuSGVModel> {
        override fun createFromParcel(parcel: Parcel): ContextMenuSGVModel {
            return ContextMenuSGVModel(parcel)
        }

        override fun newArray(size: Int): Array<ContextMenuSGVModel?> {
            return arrayOfNulls(size)
        }
    }
}
