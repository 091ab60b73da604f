/*
 * A group of string topic options with an optional label, which Moshi reads and writes.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TopicPickerCategory(
    val label: String?,
    val topics: List<Option<String>>
)
