/*
 * Holds a record's id, table name and context type; Gson maps it from JSON, and Android can pass
 * it between components as a Parcelable.
 */
package com.zennetec.sdk.rest.bodies

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContextRecord(
    @SerializedName(value = "RecordId")
    val recordId: String? = null,
    @SerializedName(value = "TableName")
    val tableName: String? = null,
    @SerializedName(value = "ContextType")
    val contextType: String? = null,
) : Parcelable {

    /**
     * Writes the three strings in a fixed order, and createFromParcel reads them back by position,
     * so any reordering or new field must change both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(recordId)
        out.writeString(tableName)
        out.writeString(contextType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextRecord> = object : Parcelable.Creator<ContextRecord> {
            override fun createFromParcel(parcel: Parcel): ContextRecord {
                return ContextRecord(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Supplies the typed array that Android needs when it unparcels arrays of records.
            override fun newArray(size: Int): Array<ContextRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
