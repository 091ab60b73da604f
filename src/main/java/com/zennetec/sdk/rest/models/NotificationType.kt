/*
 * Severity of a session notification, mapped from lowercase JSON values and parceled by constant
 * name.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class NotificationType : Parcelable {
    @SerializedName("error")
    ERROR,

    @SerializedName("info")
    INFO,

    @SerializedName("success")
    SUCCESS,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Kotlin name (for example ERROR) is written rather than the JSON value, and valueOf
        // rejects any unknown name with IllegalArgumentException.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationType> {
            override fun createFromParcel(parcel: Parcel): NotificationType =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<NotificationType?> = arrayOfNulls(size)
        }
    }
}
