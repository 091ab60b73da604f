/*
 * Holds an optional error message and type read from JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    var message: String? = null,
    var type: String? = null
)
