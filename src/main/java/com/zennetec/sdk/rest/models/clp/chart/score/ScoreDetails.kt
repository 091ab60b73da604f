/*
 * Holds one score read from JSON by Gson (its count, numeric value, display text, colour string
 * and the table, function and field it was aggregated from) and copies it across a Parcel.
 * writeToParcel and CREATOR must keep the same field order, because Parcel data carries no field
 * names. The two nullable numbers each take a presence flag, while the strings are written as they
 * are.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.support.DisplayValueUtils

data class ScoreDetails(

    @SerializedName(value = "count")
    var count: Int? = 0,

    @SerializedName(value = "score_color")
    var colorString: String? = "",

    @SerializedName(value = "score_value")
    var value: Double? = null,

    @SerializedName(value = "score")
    var text: String? = null,

    @SerializedName(value = "table_name")
    var tableName: String? = "",

    @SerializedName(value = "aggregate_function")
    var aggregateFunction: String? = "",

    @SerializedName(value = "aggregate_field")
    var aggregateField: String? = ""
) : Parcelable {

    /**
     * Parses colorString on every access and passes Color.BLACK to the parser as the fallback
     * colour.
     */
    val color: Int get() = DisplayValueUtils.parseColor(colorString, Color.BLACK)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are preceded by 1 when a value follows, 0 when it is null
        count?.let {
            // Example: a count of 5 writes 1 and then 5. A null count writes only 0, and
            // createFromParcel reads that 0 and skips the second int.
            parcel.writeInt(1)
            parcel.writeInt(count!!)
        } ?: parcel.writeInt(0)

        parcel.writeString(colorString)

        // Uses the same scheme as count, so a null score value stays null after a round trip
        // instead of turning into 0.0.
        value?.let {
            parcel.writeInt(1)
            parcel.writeDouble(value!!)
        } ?: parcel.writeInt(0)

        parcel.writeString(text)
        parcel.writeString(tableName)
        parcel.writeString(aggregateFunction)
        parcel.writeString(aggregateField)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreDetails> = object : Parcelable.Creator<ScoreDetails> {
            override fun createFromParcel(parcel: Parcel): ScoreDetails {
                return ScoreDetails(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ScoreDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
