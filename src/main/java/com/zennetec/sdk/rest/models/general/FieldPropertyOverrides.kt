/*
 * Holds encryption overrides for a field: a field name, a table name and a JSON context, set by
 * Gson from the Encryption keys. writeToParcel writes the two strings, then hands the JsonElement
 * to JsonElementParceler, and createFromParcel reads back in the same order.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import app.parcel.JsonElementParceler

internal data class FieldPropertyOverrides(
        @SerializedName("EncryptionField")
        val encryptionField: String?,
        @SerializedName("EncryptionTable")
        val encryptionTable: String?,
        @SerializedName("EncryptionContext")
        val encryptionContext: JsonElement?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(p: Parcel, p1: Int) {
        p.writeString(encryptionField)
        p.writeString(encryptionTable)
        // Written last, so readJsonElement must run after both readString calls; how the element,
        // including null, is encoded is left to JsonElementParceler.
        JsonElementParceler.writeJsonElement(encryptionContext, p, p1)
    }

    companion object CREATOR: Parcelable.Creator<FieldPropertyOverrides> {

        /**
         * Argument order here must mirror writeToParcel: field, table, then context.
         */
        override fun createFromParcel(p0: Parcel): FieldPropertyOverrides {
            return FieldPropertyOverrides(
                p0.readString(),
                p0.readString(),
                JsonElementParceler.readJsonElement(p0)
            )
        }

        override fun newArray(p0: Int): Array<FieldPropertyOverrides?> {
            return arrayOfNulls(p0)
        }
    }
}
