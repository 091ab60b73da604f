/*
 * Disconnect message body: a client id plus a channel that defaults to /meta/disconnect.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisconnectRequest(
    var clientId : String
) {
    var channel = "/meta/disconnect"
}
