package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass
import com.zennetec.nowchat.models.Topic

/**
 * Body of the topic suggestion and topic tree calls.
 */
@JsonClass(generateAdapter = true)
data class TopicResponse(
    val topics: List<Topic>?
)
