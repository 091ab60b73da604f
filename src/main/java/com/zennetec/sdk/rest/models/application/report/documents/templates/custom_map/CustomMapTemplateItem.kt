package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItemType
import com.google.gson.annotations.SerializedName
import java.util.Objects

/**
 * Represents a "Custom Map Token" item, which is a type of [SGVItem].
 * Its item type is [SGVItemType.CUSTOM_LOCATION].
 */
class CustomMapTemplateItem : SGVItem(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomMapTemplateItem> {
            // Consumes the leading int that writeToParcel writes, then reads the properties in
            // the same order they were written.
            override fun createFromParcel(parcel: Parcel): CustomMapTemplateItem {
                parcel.readInt()
                return CustomMapTemplateItem().apply {
                    customMapId = parcel.readString()
                    pinText = parcel.readString()
                    pinColor = parcel.readString()
                    coordinateId = parcel.readString()
                    providerKey = parcel.readString()
                    customMapDetails = parcel.readParcelable(CustomMapDetails::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<CustomMapTemplateItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The Custom Map ID.
     */
    @SerializedName("CustomMapId")
    var customMapId: String? = null

    /**
     * The pin text.
     */
    @SerializedName("PinText")
    var pinText: String? = null

    /**
     * Determines how the pins are colored.
     */
    @SerializedName("PinColor")
    var pinColor: String? = null

    @SerializedName("CoordinateId")
    var coordinateId: String? = null

    /**
     * Key of the data provider.
     */
    @SerializedName("ProviderKey")
    var providerKey: String? = null

    /**
     * Optional details, see [CustomMapDetails].
     */
    @SerializedName("Details")
    var customMapDetails: CustomMapDetails? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance is never equal to this one.
        if (other?.javaClass != javaClass) return false

        other as CustomMapTemplateItem

        if (customMapId != other.customMapId) return false
        if (pinText != other.pinText) return false
        if (pinColor != other.pinColor) return false
        if (coordinateId != other.coordinateId) return false
        if (providerKey != other.providerKey) return false
        // CustomMapDetails is a data class, so this compares backingMap contents.
        if (customMapDetails != other.customMapDetails) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(
            super.hashCode(),
            customMapId,
            pinText,
            pinColor,
            coordinateId,
            providerKey,
            customMapDetails,
        )
    }

    /**
     * Every CustomMapTemplateItem reports CUSTOM_LOCATION, whatever its fields hold.
     */
    override fun getItemType(): SGVItemType {
        return SGVItemType.CUSTOM_LOCATION
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int followed by the properties; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(customMapId)
        out.writeString(pinText)
        out.writeString(pinColor)
        out.writeString(coordinateId)
        out.writeString(providerKey)
        out.writeParcelable(customMapDetails, flags)
    }
}
