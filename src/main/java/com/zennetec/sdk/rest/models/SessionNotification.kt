/*
 * A notification with an optional type and optional text, parceled as a presence marker, then the
 * type when present, then the text. AttachmentSessionResponse writes and reads these inline
 * through this writer and creator.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionNotification(
    @SerializedName("type")
    val type: NotificationType? = null,
    @SerializedName("text")
    val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker 0 stands for a null type with nothing after it; marker 1 is followed by the
        // type's name string.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            type.writeToParcel(dest, flags)
        }
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionNotification> {
            override fun createFromParcel(parcel: Parcel): SessionNotification {
                // Any nonzero marker counts as present.
                val type = if (parcel.readInt() == 0) {
                    null
                } else {
                    NotificationType.CREATOR.createFromParcel(parcel)
                }
                val text = parcel.readString()
                return SessionNotification(type, text)
            }

            override fun newArray(size: Int): Array<SessionNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
