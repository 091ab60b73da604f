/*
 * Carries one point of a sparkline with Gson-mapped x, y and a formatted value, and flattens it to
 * a Parcel.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sparkdata(
    @SerializedName("y") var y: Int = 0,

    @SerializedName("x") var x: Int = 0,

    @SerializedName("value_formatted") var valueFormatted: Double = 0.0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(y)
        out.writeInt(x)
        out.writeDouble(valueFormatted)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Sparkdata> {

        /**
         * Reads y, x, then the double in the order writeToParcel wrote them, which also matches
         * the constructor's parameter order.
         */
        override fun createFromParcel(parcel: Parcel) =
            Sparkdata(parcel.readInt(), parcel.readInt(), parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<Sparkdata>(size)
    }
}
