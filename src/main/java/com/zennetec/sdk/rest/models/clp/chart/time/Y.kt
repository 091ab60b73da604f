/*
 * Carries an axis title, order and orientation read by Gson and parcelled as string, int, string.
 * The private constructor reads back in that same order. Order starts at -1 unless set.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class Y(

    @SerializedName("title")
    var title: String = "",

    @SerializedName("order")
    var order: Int = -1,

    @SerializedName("orientation")
    var orientation: String = ""

):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Y> = object : Parcelable.Creator<Y> {
            override fun createFromParcel(source: Parcel): Y = Y(source)
            override fun newArray(size: Int): Array<Y?> = arrayOfNulls(size)
        }
    }

    /**
     * Argument order must match the writes in writeToParcel, because Parcel values carry no names.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(order)
        dest.writeString(orientation)
    }
}
