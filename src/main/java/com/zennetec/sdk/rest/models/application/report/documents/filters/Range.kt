/*
 * Pairs two Operator bounds with a slider step size for a range filter, which Gson deserializes
 * and Parcels carry. writeToParcel stores from, then to, then the step, and CREATOR reads them
 * back in that order. Either bound can come back null because readParcelable returns a nullable
 * value.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Range(
    @SerializedName("From")
    var from : Operator? = Operator(),

    @SerializedName("To")
    var to : Operator? = Operator(),

    @SerializedName("SliderStepSize")
    var sliderStepSize : Double = 0.0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeParcelable records the class name of each Operator, so the reader can locate
        // Operator.CREATOR.
        writeParcelable(from, flags)
        writeParcelable(to, flags)
        writeDouble(sliderStepSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Range> = object : Parcelable.Creator<Range> {
            override fun createFromParcel(source: Parcel): Range = Range(
                source.readParcelable(Range::class.java.classLoader),
                source.readParcelable(Range::class.java.classLoader),
                source.readDouble()
            )
            override fun newArray(size: Int): Array<Range?> = arrayOfNulls(size)
        }
    }
}
