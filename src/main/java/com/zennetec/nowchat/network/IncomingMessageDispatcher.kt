/*
 * Routes an incoming Message to every handler that accepts its type, after copying the task,
 * session, conversation and serial-number fields from the message data into the session context.
 * The type comes from messageIdentifier. canHandleMessage asks the same handler set, so it returns
 * true exactly when dispatchMessage would run at least one handler.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler
import com.zennetec.nowchat.repo.SessionContextDao

class IncomingMessageDispatcher(
    private val handlers: Set<@JvmSuppressWildcards IncomingMessageHandler>,
    private val messageIdentifier: MessageIdentifier,
    private val sessionContextDao: SessionContextDao,
) {

    fun canHandleMessage(message: Message): Boolean {
        val messageType = messageIdentifier.identifyMessage(message.data)
        return handlers.any { it.canHandle(messageType) }
    }

    fun dispatchMessage(message: Message) {
        // Each field is written only when it is present at data.<key> with the expected type; a
        // missing or wrongly typed value leaves the stored one as it was.
        sessionContextDao.applyUpdate {
            // serialNumber is read only as a Double and truncated by toInt, so 12.0 becomes 12; a
            // value held under any other type is skipped.
            val dataObject = message.data
            (dataObject?.getNestedValue("data", "taskId") as? String)
                ?.let { currentTaskId = it }

            (dataObject?.getNestedValue("data", "sessionId") as? String)
                ?.let { sessionId = it }

            (dataObject?.getNestedValue("data", "conversationId") as? String)
                ?.let { currentConversationId = it }

            (dataObject?.getNestedValue("data", "serialNumber") as? Double)
                ?.toInt()
                ?.let { lastSerialNumber = it }
        }

        val messageType = messageIdentifier.identifyMessage(message.data)

            // Every matching handler runs, in the set's iteration order, not just the first. If
            // none match, nothing happens.
            handlers.filter { it.canHandle(messageType) }.forEach { handler ->
                NowChatLog.d("$TAG: ${handler::class.java} is handling message of type $messageType ")
                handler.handleMessage(message, messageType)
            }
    }

    companion object {
        const val TAG = "IncomingMsgDispatcher"
    }
}

// Follows nested maps along all keys but the last, then reads the value under the last key.
private fun Map<*, *>.getNestedValue(vararg keys: String): Any? {
    // With keys "data", "taskId", current becomes this["data"] if that is a Map, then "taskId" is
    // read from it; any step that is not a map yields null.
    var current: Map<*, *>? = this
    for (key in keys.dropLast(1)) {
        current = current?.get(key) as? Map<*, *>
    }
    return current?.get(keys.last())
}
