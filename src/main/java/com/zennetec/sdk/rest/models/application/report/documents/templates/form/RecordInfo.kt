/*
 * Pairs an optional record id with its table name and parcels them as two strings in that order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecordInfo(
    @SerializedName("RecordId")
    private val recordId: String? = null,
    @SerializedName("TableName")
    private val tableName: String? = null
): Parcelable {
    /**
     * True when either part is null or empty; for example, an id of "" with a table name set still
     * counts as empty.
     */
    fun isEmpty(): Boolean {
        return recordId.isNullOrEmpty() || tableName.isNullOrEmpty()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(recordId)
        out.writeString(tableName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordInfo> = object : Parcelable.Creator<RecordInfo> {
            // Reads the strings in the same order writeToParcel wrote them, id first.
            override fun createFromParcel(parcel: Parcel): RecordInfo =
                RecordInfo(
                    recordId = parcel.readString(),
                    tableName = parcel.readString()
                )

            override fun newArray(size: Int): Array<RecordInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
