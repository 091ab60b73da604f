/*
 * Wraps a payload of type T found under the JSON key result.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResultResponse<out T>(val result: T)
