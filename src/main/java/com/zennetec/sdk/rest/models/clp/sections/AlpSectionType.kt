/*
 * Lists the section types named in JSON and maps each one to the model class whose loader reads it
 * back from a parcel. Icon and Navigation share one class, and UNKNOWN keeps the base
 * AlpSectionModel default.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

/**
 * Homepage section types.
 *
 * @param classOf Section class matching the type.
 */
enum class AlpSectionType(val classOf: KClass<out AlpSectionModel> = AlpSectionModel::class) {
    @SerializedName("Card") CARD(AlpCardSectionModel::class),
    @SerializedName("Icon") ICON(AlpNavigationSectionModel::class),
    @SerializedName("Item") ITEM(AlpItemSectionModel::class),
    @SerializedName("Media") MEDIA(AlpMediaSectionModel::class),
    @SerializedName("Charts") CHART(ChartsSectionModel::class),
    @SerializedName("Content") CONTENT(AlpCarouselSectionModel::class),
    @SerializedName("Navigation") NAVIGATION(AlpNavigationSectionModel::class),
    UNKNOWN(),
}
