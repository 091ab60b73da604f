package notification

import push.PushMessage

/**
 * Data class to hold information from NowPush Virtual Agent messages.
 */
data class NowPushVirtualAgent(
    val notificationId: Int,
    val instanceId: String,
    val instanceName: String,
    val message: String,
    val title: String?,
    val threadId: String?
): PushMessage
