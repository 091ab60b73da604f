/*
 * Sends one new title under the key Title, and Gson reads the private field reflectively.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

class RenameFavoriteBody(
    @SerializedName(value = "Title") private val title: String,
)
