/*
 * Flattens the nested result of a support queue network entity into a plain model through the
 * companion's to function, which copies agent availability and average wait time unchanged.
 */
package com.zennetec.nowchat.models

import com.zennetec.nowchat.network.SupportQueueResultEntity

/**
 * Live agent availability of a support queue, as fetched for a conversation.
 */
data class SupportQueueResult(
    val agentsAvailable: Boolean,
    val averageWaitTime: String
) {
    companion object {
        internal fun to(entity: SupportQueueResultEntity): SupportQueueResult =
            SupportQueueResult(
                agentsAvailable = entity.result.agentsAvailable,
                averageWaitTime = entity.result.averageWaitTime
            )
    }
}
