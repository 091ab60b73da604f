/*
 * Holds the cells and action buttons shown for an empty state, read from JSON by Gson and parceled
 * by the Parcelize plugin, with CellListParceler handling the cell list. The raw nullable fields
 * stay private, and the public id, cells and buttons properties replace null with an empty string
 * or an empty list, as the Identifiable and SGVDecorationItem interfaces require.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.annotation.SuppressLint
import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import app.parcel.CellListParceler

import app.support.Identifiable

import com.google.gson.annotations.SerializedName

@Parcelize
@SuppressLint("ParcelCreator")
data class EmptyStateItem(
    @SerializedName("Id")
    private val idValue: String? = null,

    @SerializedName("ViewId")
    val viewId: String? = null,

    @SerializedName("Cells")
    @TypeParceler<List<Cell>?, CellListParceler>
    private val cellList: List<Cell>? = null,

    @SerializedName("Buttons")
    private val buttonList: List<ActionButtonModel>? = null
) : Parcelable, Identifiable, SGVDecorationItem {

    override val buttons: List<ActionButtonModel> get() = buttonList ?: emptyList()

    override val cells: List<Cell> get() = cellList ?: emptyList()

    override val id: String get() = idValue ?: ""
}
