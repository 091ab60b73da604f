/*
 * Holds a location provider setup that Gson fills from the JSON keys in the annotations, and moves
 * it between Android components as a Parcelable. writeToParcel writes four nullable strings, then
 * an int marker, then the provider type's enum name only when one is set. CREATOR reads back in
 * exactly that order, so any change to one side must be copied to the other.
 */
package com.zennetec.sdk.rest.models.custom_map

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model class representing Custom Location provider info
 */
data class CustomLocationProviderInfo(
    @SerializedName("Key")
    val key: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("LocationProviderAppId")
    val alriRexApiKey: String? = null,
    @SerializedName("LocationProviderAppSecret")
    val alriRexApiSecret: String? = null,
    @SerializedName("AndroidLocationProvider")
    val locationProviderName: CustomLocationProviderType? = null,
) : Parcelable {

    /**
     * Parcel data carries no field names, so these writes only line up with createFromParcel by
     * position.
     */
    override fun writeToParcel(p: Parcel, p1: Int) {
        p.writeString(key)
        p.writeString(id)
        p.writeString(alriRexApiKey)
        p.writeString(alriRexApiSecret)
        // The enum is reached through its name, which cannot be read off null, so a marker of 0
        // means absent and 1 means a name follows.
        if(locationProviderName == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeString(locationProviderName.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<CustomLocationProviderInfo> {
            override fun createFromParcel(source: Parcel): CustomLocationProviderInfo {
                return CustomLocationProviderInfo(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    // A zero marker means no provider type was written
                    source.readInt().let { bool ->
                        if (bool != 0) {
                            // The non-null assertion relies on writeToParcel always writing a name
                            // after a marker of 1; valueOf throws IllegalArgumentException if the
                            // name matches no constant.
                            CustomLocationProviderType.valueOf(source.readString()!!)
                        } else {
                            null
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<CustomLocationProviderInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
