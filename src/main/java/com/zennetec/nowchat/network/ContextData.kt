package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * deviceTimeZone has no default, so a payload without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ContextData(
    val deviceTimeZone: String,
    val skip_load_history: Boolean = false,
    val clientType: String?,
    val global_is_geolocation_permission_granted: Boolean? = false
)
