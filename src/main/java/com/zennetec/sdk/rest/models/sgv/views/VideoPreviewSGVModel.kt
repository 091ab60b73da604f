/*
 * Pairs a cell id with a nullable video URL, and both default to empty strings. equals and
 * hashCode are written out by hand to add superclass equality and the superclass hash to the two
 * fields. writeToParcel writes the id and then the URL, and CREATOR reads them back in that order.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable

data class VideoPreviewSGVModel(
    override val cellId: String = "",
    val videoUrl: String? = ""
) : SGVModel(), CellSGV, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VideoPreviewSGVModel

        if (cellId != other.cellId) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    /**
     * A null URL contributes 0 to the hash, so every null-URL instance with the same id and
     * superclass state hashes alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cellId.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun getType() = SGVType.VIDEO

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellId)
        out.writeString(videoUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoPreviewSGVModel> {
            // The URL is read back as nullable since null may have been written, while the id is
            // asserted non-null to match its type.
            override fun createFromParcel(parcel: Parcel): VideoPreviewSGVModel {
                return VideoPreviewSGVModel(
                    cellId = parcel.readString()!!,
                    videoUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoPreviewSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
