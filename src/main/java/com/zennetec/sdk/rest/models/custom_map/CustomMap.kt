/*
 * Pairs a custom map hash with its file id, both nullable and set by Gson from CustomMapHash and
 * CustomMapFileId, and parcels them as two strings.
 */
package com.zennetec.sdk.rest.models.custom_map

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class CustomMap(
    @SerializedName("CustomMapHash")
    var hash: String?,
    @SerializedName("CustomMapFileId")
    var fileId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(p: Parcel, p1: Int) {
        p.writeString(hash)
        p.writeString(fileId)
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up; reads must
     * follow hash then fileId.
     */
    companion object CREATOR : Parcelable.Creator<CustomMap> {

        override fun createFromParcel(parcel: Parcel): CustomMap {
            return CustomMap(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CustomMap?> {
            return arrayOfNulls(size)
        }
    }
}
