/*
 * Holds a color, an operator string, two numeric bounds and an optional order, read from JSON by
 * Gson through the serialized names and passed as a Parcelable. writeToParcel and CREATOR must
 * handle the fields in the same order: color, operator, value1, value2, order.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColorRule(
    @SerializedName("color")
    var color: String? = "",

    @SerializedName("operator")
    var operator: String? = "",

    @SerializedName("value1")
    var value1: Double = 0.0,

    @SerializedName("value2")
    var value2: Double = 0.0,

    @SerializedName("order")
    var order: Int? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeString(operator)
        out.writeDouble(value1)
        out.writeDouble(value2)
        // Presence flag, followed by the value when set
        val order = order
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
    }

    companion object CREATOR : Parcelable.Creator<ColorRule> {
        override fun createFromParcel(parcel: Parcel): ColorRule {
            return ColorRule(
                color = parcel.readString(),
                operator = parcel.readString(),
                value1 = parcel.readDouble(),
                value2 = parcel.readDouble(),
                order = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ColorRule?> {
            return arrayOfNulls(size)
        }
    }
}
