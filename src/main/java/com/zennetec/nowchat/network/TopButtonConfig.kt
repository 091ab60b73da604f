/*
 * Holds one top button's text, label, value and enabled flag.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopButtonConfig(
    val displayText: String?,
    val label: String?,
    val value: String?,
    val enabled: Boolean? = false
)
