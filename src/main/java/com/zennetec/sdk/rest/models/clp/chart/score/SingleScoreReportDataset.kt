/*
 * Wraps the ScoreDetails of one score dataset. Its Parcel form is exactly that of the
 * ScoreDetails, with no header or flag of its own.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SingleScoreReportDataset(
    @SerializedName(value = "score_details")
    var scoreDetails: ScoreDetails = ScoreDetails()
) : Parcelable {

    /**
     * Delegating keeps the layouts identical, so ScoreReportModel can write datasets back to back
     * and read each one with this CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        scoreDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleScoreReportDataset> = object : Parcelable.Creator<SingleScoreReportDataset> {
            override fun createFromParcel(parcel: Parcel): SingleScoreReportDataset {
                return SingleScoreReportDataset(
                    ScoreDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SingleScoreReportDataset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
