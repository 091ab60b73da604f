/*
 * Bundles score details, spark data points, a name, targets and series, filled by Gson and carried
 * as a Parcelable. Nested objects are written inline through their own writeToParcel, with no
 * class marker, and read back by calling their CREATOR directly. Both sides therefore depend on
 * the exact field order.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.Series
import com.google.gson.annotations.SerializedName

data class LatestScoreDataset(
    @SerializedName("score_details")
    var scoreDetails: LatestScoreDetails = LatestScoreDetails(),

    @SerializedName("sparkdata")
    var sparkdata: List<Data> = ArrayList(),

    @SerializedName("name")
    var name: String = "",

    @SerializedName("targets")
    var targets: LatestScoreTargets = LatestScoreTargets(),

    @SerializedName("series")
    var series: List<Series> = emptyList(),
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        scoreDetails.writeToParcel(out, flags)
        // The count goes first so the reader knows how many Data records follow; three points
        // write 3, then three records.
        out.writeInt(sparkdata.size)
        sparkdata.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(name)
        targets.writeToParcel(out, flags)
        out.writeInt(series.size)
        series.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LatestScoreDataset> {
        override fun createFromParcel(parcel: Parcel): LatestScoreDataset {
            // Named arguments are evaluated top to bottom, which matches the write order in
            // writeToParcel.
            return LatestScoreDataset(
                scoreDetails = LatestScoreDetails.CREATOR.createFromParcel(parcel),
                sparkdata = emptyList<Data>().toMutableList().apply {
                    repeat(parcel.readInt()) {
                        add(Data.CREATOR.createFromParcel(parcel))
                    }
                },
                name = parcel.readString()!!,
                targets = LatestScoreTargets.CREATOR.createFromParcel(parcel),
                series = emptyList<Series>().toMutableList().apply {
                    // Same count-prefixed layout as sparkdata; an empty list writes just 0 and
                    // reads back as an empty list.
                    repeat(parcel.readInt()) {
                        add(Series.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<LatestScoreDataset?> {
            return arrayOfNulls(size)
        }
    }
}
