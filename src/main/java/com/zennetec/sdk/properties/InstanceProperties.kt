/*
 * Carries an instance's name and id, which Gson reads from JSON and Android passes between
 * components as a Parcelable.
 */
package com.zennetec.sdk.properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstanceProperties(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes name then id. createFromParcel must read them in this same order, or the two fields
     * swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InstanceProperties> = InstancePropertiesCreator()

        private class InstancePropertiesCreator : Parcelable.Creator<InstanceProperties> {
            // Either string may come back null, which the nullable fields accept.
            override fun createFromParcel(parcel: Parcel) = InstanceProperties(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<InstanceProperties?>(size)
        }
    }
}
