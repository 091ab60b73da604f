/*
 * Holds one latest-score record that Gson maps from JSON keys, and lets that record pass between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order through the primary constructor, so
 * the two must be changed together. Direction is stored as a presence flag followed by its enum
 * name.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.Direction

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class LatestScoreDetails(

    @SerializedName("date")
    var date: String = "",

    @SerializedName("direction")
    var direction: Direction? = null,

    @SerializedName("is_realtime")
    var isRealtime: Boolean = false,

    @SerializedName("previous_score_date")
    var previousSoreDate: String = "",

    @SerializedName("human_date")
    var humanDate: String = "",

    @SerializedName("change_percent")
    var changePercent: String = "",

    @SerializedName("change_color")
    var changeColor: String = "#000000",

    @SerializedName("score_date")
    var scoreDate: String = "",

    @SerializedName("score_color")
    var scoreColor: String = "",

    @SerializedName("human_previous_date")
    var humanPreviousDate: String = "",

    @SerializedName("change")
    var change: String = "",

    @SerializedName("score_value")
    var scoreValue: Double = 0.0,

    @SerializedName("score")
    var score: String = "",

    @SerializedName("change_arrow")
    var changeArrow: String = "",

    @SerializedName("previous_score")
    var previousScore: String = "",

    @SerializedName("previous_date")
    var previousDate: String = ""
) : Parcelable {
    /**
     * Zero declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        // A null direction is written as the flag 0 with no name. A set direction is written as 1
        // followed by its enum name, and the reader checks the flag before reading a string.
        if (direction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(direction!!.name)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        writeInt(if (isRealtime) 1 else 0)
        writeString(previousSoreDate)
        writeString(humanDate)
        writeString(changePercent)
        writeString(changeColor)
        writeString(scoreDate)
        writeString(scoreColor)
        writeString(humanPreviousDate)
        writeString(change)
        // scoreValue is the only Double. It is the twelfth value written, so the reader must call
        // readDouble at exactly the twelfth position.
        writeDouble(scoreValue)
        writeString(score)
        writeString(changeArrow)
        writeString(previousScore)
        writeString(previousDate)
    }

    companion object CREATOR : Parcelable.Creator<LatestScoreDetails> {
        override fun createFromParcel(parcel: Parcel): LatestScoreDetails {
            // The arguments are positional and must follow both the constructor's parameter order
            // and the write order. Each !! throws NullPointerException if a string slot reads back
            // as null.
            return LatestScoreDetails(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Direction.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The array comes back with null slots, which Parcel fills when it reads typed arrays.
         */
        override fun newArray(size: Int): Array<LatestScoreDetails?> {
            return arrayOfNulls(size)
        }
    }
}
