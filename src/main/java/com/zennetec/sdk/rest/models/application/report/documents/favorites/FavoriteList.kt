package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for the "Favorites" array, where a missing array deserializes to null.
 */
data class FavoriteList (@SerializedName("Favorites") private val favoriteList: List<FavoriteModel>? = null) {
    /**
     * Returns the list of favorites, or an empty list if it is null.
     */
    fun getFavoriteList(): List<FavoriteModel> = favoriteList ?: listOf()
}
