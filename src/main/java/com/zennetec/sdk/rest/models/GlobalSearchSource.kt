/*
 * A named search source, parceled as its id followed by its name.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GlobalSearchSource(
    @SerializedName("Id")
    var id: String = "",
    @SerializedName("Name")
    var name: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalSearchSource> {
            override fun createFromParcel(parcel: Parcel): GlobalSearchSource {
                // Both fields are declared non-null, so the writer puts strings here and the reads
                // assert non-null with !!, throwing NullPointerException if a null string is read.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                return GlobalSearchSource(id, name)
            }

            override fun newArray(size: Int): Array<GlobalSearchSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
