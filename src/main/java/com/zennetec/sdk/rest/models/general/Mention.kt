/*
 * Models a mentioned user. Gson reads it from snake_case JSON keys, and it is passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must stay in lockstep: both handle
 * the fields in the same fixed order, and the nullable Boolean is stored as a presence flag
 * followed by its value.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mention(
    @SerializedName("sys_id")
    var sysId: String?,
    @SerializedName("initials")
    var initials: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("avatar")
    var avatarPath: String?,
    @SerializedName("record_is_visible")
    var recordIsVisible: Boolean?,
    @SerializedName("email")
    var email: String?
) : Parcelable {
    override fun toString(): String {
        return "Mention(sysId='$sysId', initials='$initials', name='$name', avatarPath='$avatarPath', " +
            "recordIsVisible=$recordIsVisible, email='$email')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sysId)
        out.writeString(initials)
        out.writeString(name)
        out.writeString(avatarPath)
        // a leading 0 marks a null value, otherwise 1 is followed by the value
        val recordIsVisible = recordIsVisible
        if (recordIsVisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (recordIsVisible) 1 else 0)
        }
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mention> = object : Parcelable.Creator<Mention> {
            // Reads in exactly the order writeToParcel wrote. For the Boolean, a first int of 0
            // gives null; otherwise the second int decides, so the pair 1,0 gives false.
            override fun createFromParcel(parcel: Parcel): Mention {
                return Mention(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Mention?> {
                return arrayOfNulls(size)
            }
        }
    }
}
