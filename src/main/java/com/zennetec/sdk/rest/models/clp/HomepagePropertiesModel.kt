/*
 * Carries two homepage switches parsed from JSON by Gson and passes them through Android parcels
 * as ints.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomepagePropertiesModel(
    @SerializedName("HideEmptySections")
    var hideEmptySections: Boolean = false,
    @SerializedName("VoiceSearchEnabled")
    var voiceSearchEnabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0, with hideEmptySections first. createFromParcel reads
        // them in the same order and treats any non-zero value as true.
        parcel.writeInt(if (hideEmptySections) 1 else 0)
        parcel.writeInt(if (voiceSearchEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HomepagePropertiesModel> {
        override fun createFromParcel(parcel: Parcel): HomepagePropertiesModel {
            return HomepagePropertiesModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomepagePropertiesModel?> {
            return arrayOfNulls(size)
        }
    }

}
