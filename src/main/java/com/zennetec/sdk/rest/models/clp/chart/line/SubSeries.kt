/*
 * Holds one sub-series of a line-chart series, with JSON keys mapped by Gson, and is parcelled
 * inline inside a Series. Its writeToParcel and CREATOR.createFromParcel process the same five
 * lists in the same order. Four are string lists, and the AxisValue list is written as a count
 * followed by each element's own parcel data.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Unlike in Series, xValues here holds AxisValue objects rather than strings; every list defaults
 * to empty.
 */
data class SubSeries(@SerializedName("aggregate_query")
                      var aggregateQuery: List<String> = listOf(),
                      @SerializedName("percentages")
                      var percentages: List<String> = listOf(),
                      @SerializedName("xvalues")
                      var xValues: List<AxisValue> = listOf(),
                      @SerializedName("yvalues")
                      var yValues: List<String> = listOf(),
                      @SerializedName("ydisplayvalues")
                      var yDisplayValues: List<String> = listOf()) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubSeries> {
            // Each !! throws if a string list comes back null. The AxisValue count, for example 3,
            // drives three createFromParcel calls before the last two string lists are read.
            override fun createFromParcel(parcel: Parcel): SubSeries {
                return SubSeries(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt().let { size ->
                        ArrayList<AxisValue>(size).also { list ->
                            repeat(size) { list.add(AxisValue.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<SubSeries?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel exactly, because Series reads this data back in the
     * middle of its own stream. Any mismatch would shift every field read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeStringList(aggregateQuery)
            writeStringList(percentages)
            // Written as a count followed by each element
            writeInt(xValues.size)
            xValues.forEach { it.writeToParcel(this, flags) }
            writeStringList(yValues)
            writeStringList(yDisplayValues)
        }
    }
}
