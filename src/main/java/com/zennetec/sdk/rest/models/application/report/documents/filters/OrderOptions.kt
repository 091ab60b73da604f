/*
 * Holds the title and optional direction of a sort option, filled by Gson and carried across
 * Parcels. A nullable Boolean has no direct Parcel form, so writeToParcel and CREATOR agree on one
 * layout for isAscending.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderOptions(
    @SerializedName("Title")
    var title : String? = "",

    @SerializedName("IsAscending")
    var isAscending : Boolean?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)

        // presence flag first, then the value itself
        val ascending = isAscending
        // A null direction writes a single 0, true writes 1 then 1, and false writes 1 then 0.
        if (ascending == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (ascending) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderOptions> = object : Parcelable.Creator<OrderOptions> {
            override fun createFromParcel(source: Parcel): OrderOptions = OrderOptions(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            override fun newArray(size: Int): Array<OrderOptions?> = arrayOfNulls(size)
        }
    }
}
