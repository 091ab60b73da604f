/*
 * Holds one contact menu entry with all fields nullable; visible falls back to false when a caller
 * omits it.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactMenuSettingsItem(
    val displayDefaultIcon: Boolean?,
    val displayWaitTime: Boolean?,
    val icon: String?,
    val isIconSvg: Boolean?,
    val label: String?,
    val order: Int?,
    val type: ContactType?,
    val value: String?,
    val visible: Boolean? = false
)
