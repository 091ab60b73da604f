/*
 * Moshi model for an input control: its optional UI type and metadata.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputControl(
    val uiType: String?,
    val uiMetadata: InputControlUiMetadata?,
)
