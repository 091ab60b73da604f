/*
 * Wraps an optional Content read from the JSON key Content, and is null when that key is missing.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("Content")
    val content: Content? = null
)
