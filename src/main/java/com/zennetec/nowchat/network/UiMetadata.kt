package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * The input controls of the session's contextual action control (the top buttons).
 */
@JsonClass(generateAdapter = true)
data class UiMetadata(
    val inputControls: List<InputControl>
)
