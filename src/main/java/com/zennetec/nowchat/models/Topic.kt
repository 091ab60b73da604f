package com.zennetec.nowchat.models

/**
 * A chat topic offered as a suggestion for the user's typed text. Read by TopicJsonAdapter.
 */
data class Topic(
    val topicId: String?,
    val title: String?,
    val topicName: String?
)
