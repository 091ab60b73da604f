/*
 * Holds an offline script and its run keys, mapped from the JSON keys Script and RunKeys. Both
 * strings are parceled in a fixed order that createFromParcel mirrors.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfflineScript(
    @field:SerializedName("RunKeys")
    var runKeys: String? = null,

    @field:SerializedName("Script")
    var script: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // runKeys must stay first to match createFromParcel; a null string still takes its place
        // in the parcel.
        out.writeString(runKeys)
        out.writeString(script)
    }

    companion object CREATOR : Parcelable.Creator<OfflineScript> {
        override fun createFromParcel(parcel: Parcel): OfflineScript {
            return OfflineScript(
                runKeys = parcel.readString(),
                script = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OfflineScript?> {
            return arrayOfNulls(size)
        }
    }
}
