/*
 * Carries a script environment made of a script list, JSON variables and a version, which Gson
 * fills through the no-argument constructor and mutable properties. Its Parcelable form writes and
 * reads a single int only, so after a parcel round trip every property is null.
 */
package com.zennetec.sdk.rest.models.dynamic_menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class ScriptEnvironment() : Parcelable {
    @SerializedName("Scripts")
    var scripts: MutableList<String>? = null
    @SerializedName("ScriptVariables")
    var scriptVariables: JsonElement? = null
    @SerializedName("Version")
    var version: String? = null

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) //dummy write
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScriptEnvironment> {
            // Reading the one int keeps the parcel position matched to writeToParcel when this
            // object sits inside a larger parcel.
            override fun createFromParcel(source: Parcel): ScriptEnvironment = ScriptEnvironment().apply {
                source.readInt() //dummy read
            }

            override fun newArray(size: Int): Array<ScriptEnvironment?> = arrayOfNulls(size)
        }
    }
}
