package com.zennetec.nowchat.network

/**
 * The message itself when it carries a rich control, under data (an AMB message) or at its root
 * (a message of the history or the sync), for the rich control identification; null otherwise.
 */
internal fun extractRichControlData(message: Map<String, *>): Map<String, *>? =
    message.takeIf { (it["data"] as? Map<*, *>)?.get("richControl") is Map<*, *> || it["richControl"] is Map<*, *> }
