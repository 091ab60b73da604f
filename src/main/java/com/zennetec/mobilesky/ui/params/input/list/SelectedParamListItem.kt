/*
 * Wraps a ParamListItem with a selection flag and a remembered param id, and makes it Parcelable
 * by writing the flag after the base fields.
 */
package com.zennetec.mobilesky.ui.params.input.list

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem
import java.util.Objects

open class SelectedParamListItem: ParamListItem {

    /**
     * Set only by the item constructor; an instance rebuilt from a parcel keeps the empty string,
     * because writeToParcel does not store it.
     */
    var cachedParamId: String? = ""
        private set

    var isSelected: Boolean = false

    constructor(item: ParamListItem, isSelected: Boolean) : super(item) {
        this.isSelected = isSelected
        cachedParamId = item.paramId
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the byte that writeToParcel appends after the base fields, so both must keep the
        // same order.
        isSelected = parcel.readByte().toInt() != 0
    }

    /**
     * Goes through the item constructor, so cachedParamId is taken from this item's paramId.
     */
    open fun copy(): SelectedParamListItem = SelectedParamListItem(this, isSelected)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the same runtime class, base equality and equal isSelected;
        // cachedParamId is ignored, matching hashCode.
        if (other == null || javaClass != other::class.java) return false
        if (!super.equals(other)) return false
        other as SelectedParamListItem
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        return Objects.hash(
            super.hashCode(),
            isSelected,
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isSelected) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectedParamListItem> {
        override fun createFromParcel(parcel: Parcel): SelectedParamListItem {
            return SelectedParamListItem(parcel)
        }

        override fun newArray(size: Int): Array<SelectedParamListItem?> {
            return arrayOfNulls(size)
        }
    }
}
