/*
 * Holds a set of named theme values that Gson fills from capitalised JSON keys, and lets them
 * travel between Android components as a Parcelable. writeToParcel writes the seven nullable
 * strings in a fixed order, and CREATOR reads them back in that same order, so the two sequences
 * must always be changed together.
 */
package com.zennetec.sdk.rest.models.theme

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThemeModel(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("Brand")
    val brand: String?,
    @SerializedName("Primary")
    val primary: String?,
    @SerializedName("Secondary")
    val secondary: String?,
    @SerializedName("Destructive")
    val destructive: String?,
    @SerializedName("Positive")
    val positive: String?,
    @SerializedName("Tertiary")
    val tertiary: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeModel> {
            // The reads must follow writeToParcel's order exactly. Because every field is a
            // String, a swapped pair would not fail and would silently exchange values.
            override fun createFromParcel(parcel: Parcel): ThemeModel {
                return ThemeModel(
                    name = parcel.readString(),
                    brand = parcel.readString(),
                    primary = parcel.readString(),
                    secondary = parcel.readString(),
                    destructive = parcel.readString(),
                    positive = parcel.readString(),
                    tertiary = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ThemeModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(brand)
        out.writeString(primary)
        out.writeString(secondary)
        out.writeString(destructive)
        out.writeString(positive)
        out.writeString(tertiary)
    }
}
