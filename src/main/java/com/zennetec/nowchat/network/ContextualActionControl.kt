/*
 * Pairs an optional UI type string with a required, non-null UiMetadata value.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualActionControl(val uiType: String?, val uiMetadata: UiMetadata)
