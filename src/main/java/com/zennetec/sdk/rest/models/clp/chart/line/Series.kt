/*
 * Holds one line-chart series that Gson decodes from JSON, with each property bound to the JSON
 * key in its annotation, and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the properties in exactly the same order.
 * The AxisValue and SubSeries lists are serialized one element at a time through those types' own
 * parcel code, so their data sits inline within the Series stream.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The defaults let the JSON omit any key: every list starts empty, the strings start empty, and
 * yMax starts as the string "0" rather than a number.
 */
data class Series(@SerializedName("series_plot_type")
                       var seriesPlotType: String = "",
                       @SerializedName("xvalues")
                       var xValues: List<String> = listOf(),
                       @SerializedName("yvalues")
                       var yValues: List<String> = listOf(),
                       @SerializedName("ydisplayvalues")
                       var yDisplayValues: List<String> = listOf(),
                       @SerializedName("x2values")
                       var x2Values: List<AxisValue> = listOf(),
                       @SerializedName("colors")
                       var colors: List<String> = listOf(),
                       @SerializedName("yTitle")
                       var yTitle: String = "",
                       @SerializedName("ymax")
                       var yMax: String = "0",
                       @SerializedName("series_name")
                       var seriesName: String = "",
                       @SerializedName("table_display_plural")
                       var tableDisplayPlural: String = "",
                       @SerializedName("sub_series")
                       var subSeries: List<SubSeries> = listOf()) : Parcelable {

    /**
     * Returns the number of x2Values entries, which is 0 when the list is empty or was left at its
     * default.
     */
    fun getX2ValuesSize(): Int {
        return x2Values.size
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Series> {
            override fun createFromParcel(parcel: Parcel): Series {
                // The arguments follow the constructor order, which matches the write order below.
                // Each !! throws NullPointerException if the parcel yields null where a string or
                // list is expected. For the object lists, the stored count is read first: a count
                // of 2 leads to two createFromParcel calls, each consuming one element's data.
                return Series(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt().let { size ->
                        ArrayList<AxisValue>(size).also { list ->
                            repeat(size) { list.add(AxisValue.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<SubSeries>(size).also { list ->
                            repeat(size) { list.add(SubSeries.CREATOR.createFromParcel(parcel)) }
                        }
                    })
            }

            // Lets the platform allocate typed arrays when it unparcels arrays of Series.
            override fun newArray(size: Int): Array<Series?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A value of 0 declares that no special objects such as file descriptors are flattened into
     * the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names and is read back purely by position, so any change to this
     * order must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(seriesPlotType)
            writeStringList(xValues)
            writeStringList(yValues)
            writeStringList(yDisplayValues)
            // Object lists are written as a count followed by each element
            writeInt(x2Values.size)
            x2Values.forEach { it.writeToParcel(this, flags) }
            writeStringList(colors)
            writeString(yTitle)
            writeString(yMax)
            writeString(seriesName)
            writeString(tableDisplayPlural)
            // Each SubSeries writes its own fields inline, so this parcel carries every nested
            // SubSeries, including its AxisValue list, one after another.
            writeInt(subSeries.size)
            subSeries.forEach { it.writeToParcel(this, flags) }
        }
    }
}
