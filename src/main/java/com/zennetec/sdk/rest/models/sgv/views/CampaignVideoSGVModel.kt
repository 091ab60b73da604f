/*
 * Data class for a campaign video cell that holds a nullable cell id and the non-null ids of its
 * title and subtitle cells. The generated equals and hashCode cover only these three constructor
 * properties. writeToParcel writes the three strings in order, and CREATOR reads them back in that
 * order.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CampaignVideoSGVModel(
    @SerializedName("CellId") override val cellId: String? = null,
    @SerializedName("TitleCellId") val titleCellId: String = "",
    @SerializedName("SubtitleCellId") val subtitleCellId: String = ""
) : SGVModel(), CellSGV, Parcelable {

    override fun describeContents() = 0

    override fun getType() = SGVType.MEDIA_VIDEO

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellId)
        out.writeString(titleCellId)
        out.writeString(subtitleCellId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignVideoSGVModel> {
            // cellId may come back null because it was written as nullable. The title and subtitle
            // ids are asserted non-null, which matches their types.
            override fun createFromParcel(parcel: Parcel): CampaignVideoSGVModel {
                return CampaignVideoSGVModel(
                    cellId = parcel.readString(),
                    titleCellId = parcel.readString()!!,
                    subtitleCellId = parcel.readString()!!
                )
            }
            override fun newArray(size: Int): Array<CampaignVideoSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
