/*
 * Models one card with an identifier, an optional action and a list of cells, exposed through the
 * Identifiable and SGVDecorationItem interfaces. A null id or cell list is replaced on read by an
 * empty string or an empty list, while equality, hashing and parceling use the raw nullable
 * fields.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelParceler
import app.parcel.CellListParceler
import app.support.Identifiable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.google.gson.annotations.SerializedName

data class AlpCardModel(
    @SerializedName("Id")
    private val idValue: String?,
    @SerializedName("Action")
    val actionModel: ActionModel?,
    @SerializedName("Cells")
    private val cellList: List<Cell>?
): Parcelable, Identifiable, SGVDecorationItem {
    /**
     * Cards that arrive without an Id all report the same id, so id alone cannot tell them apart.
     */
    override val id: String
        get() = idValue ?: ""

    override val cells: List<Cell>
        get() = cellList ?: emptyList<Cell>()

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlpCardModel) return false

        // Compares idValue, so a card with a null Id and one with an empty Id are unequal although
        // id returns the same value for both.
        if (idValue != other.idValue) return false
        if (actionModel != other.actionModel) return false
        if (cellList != other.cellList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idValue?.hashCode() ?: 0
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (cellList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlpCardModel(id=$idValue, actionModel=$actionModel, cells=$cellList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here (id, action, cells) must match createFromParcel. The action and cells go
        // through the shared parcelers, whose read side must consume exactly what the write side
        // wrote. writeString accepts null, and readString gives it back as null.
        parcel.writeString(idValue)
        ActionModelParceler.writeActionModel(actionModel, parcel, flags)
        CellListParceler.writeCells(cellList, parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AlpCardModel> {
        override fun createFromParcel(parcel: Parcel): AlpCardModel {
            return AlpCardModel(
                idValue = parcel.readString(),
                actionModel = ActionModelParceler.readActionModel(parcel),
                cellList = CellListParceler.readCells(parcel)
            )
        }

        override fun newArray(size: Int): Array<AlpCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
