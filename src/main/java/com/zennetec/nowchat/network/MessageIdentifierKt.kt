package com.zennetec.nowchat.network

/**
 * The message itself when its data carries a rich control (data.richControl), for the rich
 * control identification; null otherwise.
 */
internal fun extractRichControlData(message: Map<String, *>): Map<String, *>? =
    message.takeIf { (it["data"] as? Map<*, *>)?.get("richControl") is Map<*, *> }
