/*
 * Connect request body, defaulting to long-polling on the /meta/connect channel.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectRequest(var clientId: String, var connectionType: String = "long-polling", var channel: String = "/meta/connect", var id: String);
