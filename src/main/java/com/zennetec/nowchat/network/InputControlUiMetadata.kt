/*
 * Moshi model holding the optional list of button configurations for an input control.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputControlUiMetadata(
    val options: List<TopButtonConfig>?,
)
