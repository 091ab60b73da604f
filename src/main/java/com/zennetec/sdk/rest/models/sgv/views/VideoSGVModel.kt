/*
 * Video cell model that holds only a nullable cell id from "CellId". equals accepts only the same
 * runtime class with equal superclass state and equal ids. hashCode passes the superclass hash and
 * the id to Objects.hash, which accepts a null id. Parceling writes that single nullable string,
 * and CREATOR reads it back without an assertion.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Objects

data class VideoSGVModel(
    @SerializedName("CellId") override val cellId: String? = null
) : SGVModel(), CellSGV, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            if (!super.equals(other)) return false
            other as VideoSGVModel
            return cellId == other.cellId
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), cellId)
    }

    override fun describeContents() = 0

    /**
     * Shares SGVType.VIDEO with VideoPreviewSGVModel, so the type alone does not tell the two
     * classes apart.
     */
    override fun getType() = SGVType.VIDEO

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoSGVModel> {
            override fun createFromParcel(parcel: Parcel): VideoSGVModel {
                return VideoSGVModel(
                    cellId = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<VideoSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
