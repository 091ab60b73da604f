package com.zennetec.nowchat.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A chat participant (live agent) as the server sends it, under snake_case keys.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "user_avatar") val avatarPath: String? = null,
    @Json(name = "user_sys_id") val sysId: String? = null,
    @Json(name = "user_name") val name: String? = null,
    @Json(name = "user_display_name") val displayName: String? = null,
    @Json(name = "user_initials") val initials: String? = null
)
