/*
 * Moshi-serialized push alert holding optional title and body text.
 */
package com.zennetec.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PushAlert(
    val title: String?,
    val body: String?
)
