/*
 * Holds a custom-map template's default provider id, input flag and provider list on top of the
 * SGV template base, filled by Gson from the serialized names. Equality and hashing both extend
 * the base-class results with these three fields. Parcelling goes through the companion CREATOR,
 * which reads back exactly what writeToParcel writes. A nested Parceler converter writes a
 * provider list item by item.
 */
package com.zennetec.sdk.rest.models.application.report.documents.custom_map

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo
import com.google.gson.annotations.SerializedName
import java.util.Objects
import org.parceler.Parcels
import org.parceler.converter.ArrayListParcelConverter

class CustomMapTemplateModel : SGVTemplateModel<SGVGroup<CustomMapTemplateItem>, CustomMapTemplateItem>(), Parcelable {

    @SerializedName(value = "DefaultProviderId")
    var defaultProviderId: String? = null

    @SerializedName(value = "IsInput")
    var isInput: Boolean? = null

    @SerializedName("Providers")
    var providers: List<CustomLocationProviderInfo>? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance never equals a subclass instance
        // even when every field agrees.
        if (javaClass != other?.javaClass) return false
        // Base-class state is compared first, and only then the three fields declared here.
        if (!super.equals(other)) return false

        other as CustomMapTemplateModel

        if (providers != other.providers) return false
        if (defaultProviderId != other.defaultProviderId) return false
        if (isInput != other.isInput) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the base hash with the same three fields that equals compares, so objects that
        // compare equal also hash alike.
        return Objects.hash(super.hashCode(), providers, defaultProviderId, isInput)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CustomMapTemplateModel> {
        override fun createFromParcel(parcel: Parcel): CustomMapTemplateModel {
            // Consumes the single int that writeToParcel writes, so the parcel's read position
            // stays in step with what was written.
            parcel.readInt()
            return CustomMapTemplateModel()
        }

        override fun newArray(size: Int): Array<CustomMapTemplateModel?> {
            return arrayOfNulls(size)
        }
    }

    class CustomMapProviderListConverter : ArrayListParcelConverter<CustomLocationProviderInfo>() {
        /**
         * Each provider is wrapped by Parceler into a Parcelable, and itemFromParcel unwraps it
         * using the provider class's own class loader.
         */
        override fun itemToParcel(input: CustomLocationProviderInfo?, parcel: Parcel) = parcel.writeParcelable(Parcels.wrap(input), 0)
        override fun itemFromParcel(parcel: Parcel): CustomLocationProviderInfo = Parcels.unwrap(parcel.readParcelable(CustomLocationProviderInfo::class.java.classLoader))
    }
}
