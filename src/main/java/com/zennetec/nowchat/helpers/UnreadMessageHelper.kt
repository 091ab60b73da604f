/*
 * Finds the last read message in the newest-first list, matching either an item's messageId or its
 * messageInfoMessageId. Both boundary checks then compare positions against that index. A missing
 * stored id makes both checks false.
 */
package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider

/**
 * Finds where the "unread messages" divider goes in a conversation list ordered newest first. The
 * session's lastReadMessageId is the newest message the user has read; the divider sits above the
 * first message after it.
 */
internal class UnreadMessageHelper(
    private val sessionInformationDao: SessionInformationDao,
    private val displayOrientationProvider: DisplayOrientationProvider
) {

    private fun lastReadIndex(conversationItems: List<ConversationItem>): Int? {
        val lastReadMessageId = sessionInformationDao.get()?.lastReadMessageId ?: return null
        return conversationItems.indexOfFirst {
            it.messageId == lastReadMessageId || it.messageInfoMessageId == lastReadMessageId
        }
    }

    /**
     * True for the oldest unread item, the one just newer than the last read message. Nothing is
     * unread when the last read message is the newest item.
     */
    fun isUnreadMessageBoundary(index: Int, conversationItems: List<ConversationItem>): Boolean {
        val lastReadIndex = lastReadIndex(conversationItems) ?: return false
        // Example: with the last read message at index 3, the divider goes on index 2. Index 0
        // means the newest item is read. -1 means it is not loaded, and neither case matches.
        return lastReadIndex > 0 && index == lastReadIndex - 1
    }

    /**
     * For a conversation boundary at [index]: true when the last read message is older than every
     * loaded item, so the oldest loaded conversation start is where unread messages begin.
     */
    fun isUnreadNewConversationBoundary(index: Int, conversationItems: List<ConversationItem>): Boolean {
        val lastReadIndex = lastReadIndex(conversationItems) ?: return false
        // -1 means the stored id matches none of the loaded items, so the last read message is
        // older than everything shown.
        if (lastReadIndex != -1) return false
        // No conversation change may exist between index+1 and the end, so [index] is the oldest
        // boundary. For example, with six items and index 2, pairs (3,4) and (4,5) must share a
        // conversationId.
        return (index + 1 until conversationItems.size - 1).none {
            conversationItems[it].conversationId != conversationItems[it + 1].conversationId
        }
    }
}
