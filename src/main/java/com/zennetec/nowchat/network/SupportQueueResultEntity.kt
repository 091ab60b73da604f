/*
 * Wraps one required ResultEntity under the JSON key "result", visible only within the module.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SupportQueueResultEntity(
    internal val result: ResultEntity
)
