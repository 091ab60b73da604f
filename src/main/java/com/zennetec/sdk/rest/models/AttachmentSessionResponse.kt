/*
 * Carries the list of session notifications returned for an attachment session. For a Parcel it
 * writes a count followed by each notification written inline, and the creator reads them back in
 * the same order.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachmentSessionResponse(
    @SerializedName("notifications")
    val notifications: List<SessionNotification> = ArrayList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many inline entries follow; an empty list
        // writes only 0.
        dest.writeInt(notifications.size)
        notifications.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentSessionResponse> {
            override fun createFromParcel(parcel: Parcel): AttachmentSessionResponse {
                val size = parcel.readInt()
                val notifications = MutableList(size) {
                    SessionNotification.CREATOR.createFromParcel(parcel)
                }
                return AttachmentSessionResponse(notifications)
            }

            override fun newArray(size: Int): Array<AttachmentSessionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
