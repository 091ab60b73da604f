/*
 * Holds a cell's background color and an optional opacity, filled by Gson from the "CellId",
 * "Opacity" and "Color" keys, and moves them between Android components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: the cell id, the opacity
 * presence flag with its double, then the color. Equality and hashing combine the superclass
 * result with all three fields.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BackgroundColorSGVModel(
    @SerializedName("CellId") override val cellId: String? = null,
    @SerializedName("Opacity") private val opacityValue: Double? = null,
    @SerializedName("Color") val color: String? = null
) : SGVModel(), CellSGV, OpacitySGV, Parcelable {

    /**
     * A null opacity equals only another null opacity, because the Double values are compared with
     * their nullable equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BackgroundColorSGVModel

        if (cellId != other.cellId) return false
        if (opacityValue != other.opacityValue) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (cellId?.hashCode() ?: 0)
        result = 31 * result + (opacityValue?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellId)
        // presence flag, followed by the value when present
        if (opacityValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(opacityValue)
        }
        out.writeString(color)
    }

    /**
     * Passes the raw nullable opacity to the shared converter, so OpacitySGV decides how a missing
     * opacity is handled.
     */
    override fun getOpacity(): Int =
        OpacitySGV.Companion.convertOpacityToInt(opacityValue)

    override fun getType() = SGVType.BACKGROUND_COLOR

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundColorSGVModel> {
            // A 0 flag gives a null opacity and reads no double, so the color string that follows
            // stays aligned with what was written.
            override fun createFromParcel(parcel: Parcel): BackgroundColorSGVModel {
                return BackgroundColorSGVModel(
                    cellId = parcel.readString(),
                    opacityValue = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    color = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<BackgroundColorSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
