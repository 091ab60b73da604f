/*
 * Identifies a menu button cell by its "CellId" string, which defaults to an empty string.
 * Parceling writes only that id, and CREATOR reads it back with a non-null assertion. equals
 * requires the same runtime class, superclass equality and an equal id. hashCode multiplies the
 * superclass hash by 31 and adds the id's hash.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MenuButtonSGVModel(
    @SerializedName("CellId") override val cellId: String = ""
) : SGVModel(), CellSGV, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MenuButtonSGVModel

        if (cellId != other.cellId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cellId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellId)
    }

    override fun getType() = SGVType.MENU_BUTTON

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuButtonSGVModel> {
            // The assertion holds because writeToParcel only writes the non-null cellId.
            override fun createFromParcel(parcel: Parcel): MenuButtonSGVModel {
                return MenuButtonSGVModel(
                    cellId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MenuButtonSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
