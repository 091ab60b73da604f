/*
 * Unsubscribe request body whose channel is set outside the constructor, defaulting to
 * /meta/unsubscribe.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsubscribeRequest(var clientId: String, var subscription: String) {
    var channel: String = "/meta/unsubscribe"
}
