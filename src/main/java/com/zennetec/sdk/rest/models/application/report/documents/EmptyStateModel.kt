/*
 * Pairs an item view with location ids and an optional EmptyStateItem, mapped by Gson and parceled
 * with ItemViewParceler for the view. Callers read a non-null id and the isEmpty and isValid
 * flags, both derived from the item view.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.annotation.SuppressLint
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.ItemView

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import app.parcel.ItemViewParceler

import app.support.Identifiable

import com.google.gson.annotations.SerializedName

@Parcelize
@SuppressLint("ParcelCreator")
data class EmptyStateModel(
    @SerializedName("Id")
    private val idValue: String? = null,

    @SerializedName("ItemView")
    @TypeParceler<ItemView?, ItemViewParceler>
    val itemView: ItemView? = null,

    @SerializedName("LocationIds")
    val locationIds: List<String>? = null,

    @SerializedName("EmptyStateItem")
    val emptyStateItem: EmptyStateItem? = null
) : Parcelable, Identifiable {

    override val id: String get() = idValue ?: ""

    /**
     * When there is no item view, the model counts as empty, so isEmpty is true.
     */
    val isEmpty: Boolean get() = itemView?.isEmpty ?: true

    // Valid only when there is an item view whose id is not blank.
    val isValid: Boolean get() = itemView?.let { view -> view.id.takeUnless { it.isBlank() } } != null
}
