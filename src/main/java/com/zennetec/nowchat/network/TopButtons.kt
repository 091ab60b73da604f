/*
 * Pairs the optional contact-agent and new-conversation top button configurations.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopButtons(
    var contactAgent: TopButtonConfig?,
    var newConversation: TopButtonConfig?
)
