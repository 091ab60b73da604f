/*
 * Holds agent availability, which defaults to false, and a required average wait time string.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResultEntity(
    val agentsAvailable: Boolean = false,
    val averageWaitTime: String
)
