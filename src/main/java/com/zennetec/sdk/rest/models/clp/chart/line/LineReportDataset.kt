/*
 * Wraps a list of Series for JSON and Parcel use; by default the list holds one default Series.
 * The Parcel form is the list size followed by each Series written in order.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LineReportDataset(
    @SerializedName("series")
    var series: List<Series> = mutableListOf(Series())
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineReportDataset> =
            object : Parcelable.Creator<LineReportDataset> {
                override fun createFromParcel(parcel: Parcel): LineReportDataset {
                    return LineReportDataset(
                        mutableListOf<Series>().apply {
                            // The count must be read first, matching writeInt in writeToParcel. A
                            // count of zero gives an empty list, not the default single Series.
                            val count = parcel.readInt()
                            repeat(count) {
                                this.add(Series.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<LineReportDataset?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(series.size)
        series.forEach { it.writeToParcel(out, flags) }
    }
}
