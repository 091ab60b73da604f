/*
 * One chart series as Gson parses it from JSON, holding its frequency, precision, unit, derived
 * series and data points, and sent between components as a Parcelable. writeToParcel flattens the
 * nested Unit and DerivedSeries through their own writeToParcel calls, and writes the data list as
 * a count plus items. createFromParcel reads everything back in that same order, so the two
 * sequences of steps must change together.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("uuid")
    var uuid: String = "",
    @SerializedName("frequency")
    var frequency: SeriesFrequency = SeriesFrequency.DAILY,
    @SerializedName("decimal_precision")
    var decimalPrecision: Int = 0,
    @SerializedName("unit")
    var unit: Unit = Unit(),
    @SerializedName("derived_series")
    var derivedSeries: DerivedSeries = DerivedSeries(),
    @SerializedName("data")
    var data: List<Data> = listOf()
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(uuid)
        // The enum travels as its constant name. On read, valueOf throws IllegalArgumentException
        // if the name matches no SeriesFrequency constant.
        dest.writeString(frequency.name)
        dest.writeInt(decimalPrecision)
        unit.writeToParcel(dest, flags)
        derivedSeries.writeToParcel(dest, flags)
        dest.writeInt(data.size)
        data.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            // Each nested object is read by its own creator at the point where its fields sit in
            // the stream, so each creator must consume exactly what the matching writeToParcel
            // wrote.
            return Series(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SeriesFrequency.valueOf(parcel.readString()!!),
                parcel.readInt(),
                Unit.CREATOR.createFromParcel(parcel),
                DerivedSeries.CREATOR.createFromParcel(parcel),
                mutableListOf<Data>().also {
                    repeat(parcel.readInt()) { _ -> it.add(Data.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<Series?> {
            return arrayOfNulls(size)
        }
    }
}
