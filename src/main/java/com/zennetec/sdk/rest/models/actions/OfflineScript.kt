package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import d6.c_2

/**
 * Both fields default to null, so an empty instance can be built with no arguments.
 */
data class OfflineScript(
    @field:c_2("RunKeys")
    var runKeys: String? = null,

    @field:c_2("Script")
    var script: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * runKeys is written before script, matching the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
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
