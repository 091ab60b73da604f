/*
 * Holds a nullable sticky flag for a form segment item, read from the "IsSticky" JSON key, and
 * copies it through an Android Parcel so that true, false and absent all survive the trip.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem

import com.google.gson.annotations.SerializedName

data class FormSegmentItem(
    @SerializedName("IsSticky")
    private val isSticky: Boolean?
) : SGVItem(), Parcelable {
    /**
     * A missing value counts as not sticky, so callers never see null.
     */
    fun getIsSticky(): Boolean =
        isSticky ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether a value follows
        if (isSticky == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSticky) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormSegmentItem> = object : Parcelable.Creator<FormSegmentItem> {
            override fun createFromParcel(parcel: Parcel): FormSegmentItem {
                // Reads the presence flag first and only then the value, mirroring writeToParcel:
                // null was written as a single 0, and true as 1 then 1.
                val isSticky = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                return FormSegmentItem(isSticky)
            }

            override fun newArray(size: Int): Array<FormSegmentItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
