package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.google.gson.annotations.SerializedName

/**
 * Represents a template for a document view.
 *
 * Every property is optional and maps to the JSON key named in its annotation.
 *
 * @property type The type of the template, read from the "Type" key.
 * @property showFavorite Whether the "favorite" functionality should be shown, read from the "ShowFavorite" key.
 * @property style The style of the view, read from the "Style" key.
 * @property shouldRequestServerFilters Whether server-side filters should be requested,
 *                                      read from the "ShouldRequestServerFilters" key.
 * @property hideFilters Whether the filters should be hidden, read from the "HideFilters" key.
 * @property itemViews A list of [ItemView] objects, read from the "ItemViews" key.
 * @property groups A list of [SGVGroup] objects, read from the "Groups" key.
 */
data class Template(
    @SerializedName("Type")
    val type: String? = null,

    @SerializedName("ShowFavorite")
    val showFavorite: Boolean? = null,

    @SerializedName("Style")
    val style: String? = null,

    @SerializedName("ShouldRequestServerFilters")
    val shouldRequestServerFilters: Boolean? = null,

    @SerializedName("HideFilters")
    val hideFilters: Boolean? = null,

    @SerializedName("ItemViews")
    val itemViews: List<ItemView>? = null,

    @SerializedName("Groups")
    val groups: List<SGVGroup<out SGVItem>>? = null,
)
