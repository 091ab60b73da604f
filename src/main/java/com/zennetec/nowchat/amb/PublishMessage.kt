/*
 * Publish payload carrying a channel, a client id and data of any type.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublishMessage(
    var channel: String,
    var clientId: String,
    var data: Any,
)
