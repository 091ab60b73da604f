/*
 * Carries the fields decoded from a deep link, keyed for Gson by SerializedName, and can also
 * travel inside an Intent or Bundle through a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same eight fields in the same order, with the Boolean
 * and the nullable enum encoded as ints. If one side changes without the other, every later field
 * is read from the wrong position.
 */
package com.zennetec.mobilesky.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeepLinkParams(
    @SerializedName("instanceId") val instanceId: String?,
    @SerializedName("instanceName") val instanceName: String?,
    @SerializedName("instanceUrl") val instanceUrl: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("forceLocalLogin") val forceLocalLogin: Boolean,
    @SerializedName("action") val action: ActionType?,
    @SerializedName("redirectPayload") val redirectPayload: String?,
    @SerializedName("forceSsoId") val forceSsoId: String?
): Parcelable {
    /**
     * Gson maps these wire strings, not the constant names, to the constants in the action field.
     */
    enum class ActionType {
        @SerializedName("redirect")         REDIRECT,
        @SerializedName("ulink")            UNIVERSAL_LINK,
        @SerializedName("prefill")          PREFILL_INSTANCE,
        @SerializedName("ssoPrefill")       SSO_PREFILL
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(instanceId)
        out.writeString(instanceName)
        out.writeString(instanceUrl)
        out.writeString(url)
        // The Boolean is stored as 1 or 0 and is read back as true for any non-zero value.
        out.writeInt(if (forceLocalLogin) 1 else 0)
        // A presence marker comes before the name, so a null action is written as a single 0. For
        // example, PREFILL_INSTANCE is written as 1 followed by "PREFILL_INSTANCE".
        if (action != null) {
            out.writeInt(1)
            // This stores the Kotlin constant name, not the SerializedName string, because the
            // reader rebuilds the constant with valueOf.
            out.writeString(action.name)
        } else {
            out.writeInt(0)
        }
        out.writeString(redirectPayload)
        out.writeString(forceSsoId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkParams> = object: Parcelable.Creator<DeepLinkParams> {
            // The fields are read in exactly the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): DeepLinkParams {
                return DeepLinkParams(
                    instanceId = parcel.readString(),
                    instanceName = parcel.readString(),
                    instanceUrl = parcel.readString(),
                    url = parcel.readString(),
                    forceLocalLogin = parcel.readInt() != 0,
                    action = if (parcel.readInt() == 0) null else ActionType.valueOf(parcel.readString()!!),
                    redirectPayload = parcel.readString(),
                    forceSsoId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeepLinkParams?> = arrayOfNulls(size)
        }
    }
}
