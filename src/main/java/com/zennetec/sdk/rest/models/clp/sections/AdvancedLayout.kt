/*
 * Holds a grid shape of row, column and wide-column counts, read from JSON under the Gson names
 * and passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the three ints in the same order.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdvancedLayout(
        @SerializedName("RowCount") val rowCount: Int = 1,
        @SerializedName("ColumnCount") val columnCount: Int = 1,
        @SerializedName("WideColumnCount") val wideColumnCount: Int = 1
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(rowCount)
        out.writeInt(columnCount)
        out.writeInt(wideColumnCount)
    }

    companion object {

        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<AdvancedLayout> = object : Parcelable.Creator<AdvancedLayout> {

            override fun createFromParcel(parcel: Parcel): AdvancedLayout {
                // Reads rows, columns and wide columns in the order they are written. Swapping any
                // two would silently exchange the counts.
                return AdvancedLayout(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<AdvancedLayout?> = arrayOfNulls(size)
        }

        /**
         * A shared one-row, one-column, one-wide-column layout.
         */
        val DEFAULT = AdvancedLayout()
    }
}
