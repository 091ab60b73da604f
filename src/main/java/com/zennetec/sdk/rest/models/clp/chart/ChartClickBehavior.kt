/*
 * Carries a chart's click action as a type and a string value, serialized by Gson under "type" and
 * "value" and sent through Android parcels as the enum's name followed by the value.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChartClickBehavior(
    @SerializedName("type") var type: ClickBehaviorType,
    @SerializedName("value") var value : String
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<ChartClickBehavior> {
        override fun createFromParcel(parcel: Parcel): ChartClickBehavior {
            // valueOf throws if the parceled name matches no constant of the enum.
            return ChartClickBehavior(
                ClickBehaviorType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChartClickBehavior?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(value)
    }
}
