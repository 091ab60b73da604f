/*
 * Wraps the single Result object found under the "result" key of an upload response.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaUploadResponse(
    val result: Result
)
