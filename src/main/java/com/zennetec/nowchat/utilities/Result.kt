/*
 * Holds the uploaded media's image flag, URL, name and state.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    val isImage: Boolean,
    val mediaUrl: String,
    val name: String,
    val state: String
)
