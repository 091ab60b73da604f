/*
 * Holds two optional settings that Gson maps from JSON: a comma-separated list of allowed package
 * ids and a redirect value for blocked apps. The object can be passed through a Parcel.
 * writeToParcel and CREATOR write and read the two strings in the same order, so the rebuilt
 * object is equal to the original. isPackageAllowed treats a null or empty list as allowing every
 * package, while hasAllowedMobileApps only checks for null.
 */
package com.zennetec.custom_properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CustomProperties(
    @SerializedName("allowed_mobile_apps")
    private val allowedMobileApps: String? = null,
    @SerializedName("blocked_mobile_apps_redirect")
    val blockedAppRedirect: String? = null
) : Parcelable {
    companion object {
        /**
         * Reads the strings in the order writeToParcel writes them: the allow-list first, then the
         * redirect.
         */
        @JvmField val CREATOR: Parcelable.Creator<CustomProperties?> = object : Parcelable.Creator<CustomProperties?> {
            override fun createFromParcel(parcel: Parcel): CustomProperties {
                return CustomProperties(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CustomProperties?>{
                return arrayOfNulls(size)

            }

        }

    }

    fun isPackageAllowed(packageId: String): Boolean {
        // An empty allow-list allows every package
        if(allowedMobileApps.isNullOrEmpty()) {
            return true
        }
        // Entries are trimmed and then compared exactly: "a.b, c.d" becomes ["a.b", "c.d"], so
        // "c.d" matches but "c" does not.
        return allowedMobileApps?.split(",")?.map { it.trim() }?.contains(packageId) ?: false
    }

    fun hasAllowedMobileApps(): Boolean {
        // An empty string counts as present here, although isPackageAllowed treats it as allowing
        // everything.
        return allowedMobileApps != null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomProperties

        if (allowedMobileApps != other.allowedMobileApps) return false
        if (blockedAppRedirect != other.blockedAppRedirect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allowedMobileApps?.hashCode() ?: 0
        result = 31 * result + (blockedAppRedirect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomProperties(allowedMobileApps=$allowedMobileApps, blockedAppRedirect=$blockedAppRedirect)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Swapping these two writes would swap the fields when CREATOR rebuilds the object.
        dest.writeString(allowedMobileApps)
        dest.writeString(blockedAppRedirect)
    }
}
