/*
 * Wraps an optional Template read from the JSON key Template, and is null when that key is
 * missing.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("Template")
    val template: Template? = null
)
