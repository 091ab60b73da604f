/*
 * Describes an attached file by its key, optional content type and size, and parcels these three
 * fields in that order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable

data class AttachedFile(
    val fileKey: String,
    val contentType: String?,
    val fileSize: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply{
            writeString(fileKey)
            writeString(contentType)
            writeLong(fileSize)
        }
    }

    companion object CREATOR : Parcelable.Creator<AttachedFile> {
        override fun createFromParcel(parcel: Parcel): AttachedFile {
            // Fields are read in the order writeToParcel writes them. fileKey uses !! because
            // writeToParcel always writes it from a non-null String.
            return AttachedFile(
                fileKey = parcel.readString()!!,
                contentType = parcel.readString(),
                fileSize = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AttachedFile?> {
            return arrayOfNulls(size)
        }
    }
}
