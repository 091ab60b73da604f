package com.zennetec.nowchat.network

/**
 * Check if a message is a client message.
 * @param messageInfo the message info to check if the message is a client message
 */
internal fun isClientMessage(messageInfo: MessageInfo): Boolean {
    // A missing or non-string direction yields null, so such a message is neither client nor
    // server.
    val direction = messageInfo.data["direction"] as? String
    return direction == "inbound"
}

/**
 * Check if a message is a server message.
 * @param messageInfo the message info to check if the message is a server message
 */
internal fun isServerMessage(messageInfo: MessageInfo): Boolean {
    val direction = messageInfo.data["direction"] as? String
    return direction == "outbound"
}

/**
 * Check if a message response has a rich control value.
 * @param response the response message to check for a rich control value
 */
internal fun hasResponseValue(response: MessageInfo): Boolean {
    // A missing or non-map richControl counts as having no value, and so does a present key mapped
    // to null.
    val richControl = response.data["richControl"] as? Map<*, *>
    return richControl?.get("value") != null
}
