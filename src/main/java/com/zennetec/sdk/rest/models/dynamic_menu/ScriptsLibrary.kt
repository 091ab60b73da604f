/*
 * Wraps the MobileUIRules ScriptEnvironment that Gson sets from JSON. Like ScriptEnvironment, it
 * parcels as one placeholder int, so mobileUIRules is not written and is null on the recreated
 * object.
 */
package com.zennetec.sdk.rest.models.dynamic_menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ScriptsLibrary() : Parcelable {
    @SerializedName("MobileUIRules")
    var mobileUIRules: ScriptEnvironment? = null

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) //dummy write
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScriptsLibrary> {
            // Consuming the int keeps any following values in the same parcel aligned.
            override fun createFromParcel(source: Parcel): ScriptsLibrary = ScriptsLibrary().apply {
                source.readInt() //dummy read
            }

            override fun newArray(size: Int): Array<ScriptsLibrary?> = arrayOfNulls(size)
        }
    }
}
