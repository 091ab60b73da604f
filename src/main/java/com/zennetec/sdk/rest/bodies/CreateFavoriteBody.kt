/*
 * Request body for creating a favorite; Gson serializes the document id, the title and an optional
 * favorite context under capitalized JSON keys.
 */
package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.google.gson.annotations.SerializedName

class CreateFavoriteBody(
    @SerializedName("DocumentId")
    private val documentId: String,
    @SerializedName("Title")
    private val title: String,
    @SerializedName("FavoriteContext")
    private val favoriteContext: FavoriteContext? = null,
)
