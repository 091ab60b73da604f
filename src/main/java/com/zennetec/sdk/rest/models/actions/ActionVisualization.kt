/*
 * Holds an action's wait flag and title, mapped from the JSON keys WaitUntilDone and Title. It
 * parcels the flag before the title and reads them back in that order, usually inline within
 * ActionMetadataModel's parcel after its presence marker.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionVisualization(
    @field:SerializedName("WaitUntilDone")
    var isWaitUntilDone: Boolean = false,
    @field:SerializedName("Title")
    var title: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored as an int; any nonzero value reads back as true.
        out.writeInt(if (isWaitUntilDone) 1 else 0)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ActionVisualization> {
        override fun createFromParcel(parcel: Parcel): ActionVisualization {
            return ActionVisualization(
                isWaitUntilDone = parcel.readInt() != 0,
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionVisualization?> {
            return arrayOfNulls(size)
        }
    }
}
