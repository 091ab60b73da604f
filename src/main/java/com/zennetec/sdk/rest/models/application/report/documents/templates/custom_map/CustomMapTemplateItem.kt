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
            // Consumes the single int that writeToParcel writes; no properties are parcelled, so
            // every property of the result is null.
            override fun createFromParcel(parcel: Parcel): CustomMapTemplateItem {
                parcel.readInt()
                return CustomMapTemplateItem()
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
     * Writes one int only; createFromParcel must read exactly one int to keep the parcel aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
