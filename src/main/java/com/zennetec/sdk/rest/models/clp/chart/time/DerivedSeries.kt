/*
 * Wraps a Targets value so that it can be parsed by Gson and passed as a Parcelable.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class DerivedSeries(
    @SerializedName("targets")
    var targets: Targets = Targets()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields of targets straight into this parcel, with no class name or wrapper.
     * Reading back therefore has to go through the Targets creator directly rather than
     * readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        targets.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DerivedSeries> = object : Parcelable.Creator<DerivedSeries> {
            // parcelableCreator looks up the CREATOR of Targets and consumes the bytes that
            // targets.writeToParcel produced.
            override fun createFromParcel(source: Parcel): DerivedSeries = DerivedSeries(
                parcelableCreator<Targets>().createFromParcel(source)
            )

            override fun newArray(size: Int): Array<DerivedSeries?> = arrayOfNulls(size)
        }
    }
}
