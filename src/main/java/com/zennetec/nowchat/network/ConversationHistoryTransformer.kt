/*
 * Turns fetched conversations into conversation items. The messages of all conversations are
 * flattened into one list. The first entry is dropped when it is a client reply with a response
 * value that is not a live agent message. The rest goes to
 * messageDataToConversationItemTransformer along with the optional welcome string.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationItem

internal class ConversationHistoryTransformer(
  private val messageIdentifier: MessageIdentifier,
  private val messageDataToConversationItemTransformer: MessageDataToConversationItemTransformer
) {
  private fun discardOldestMessageIfMissingRequest(
    history: List<Map<String, Any>>
  ): List<Map<String, Any>> {
    // An empty history is returned unchanged.
    val oldestMessage = history.firstOrNull() ?: return history

    val messageInfo = MessageInfo(oldestMessage, messageIdentifier.identifyMessage(oldestMessage))

    // A client reply at the start of the history whose prompt was not fetched is dropped
    val shouldDiscard = messageInfo.let {
      it.isClientMessage() && it.hasResponseValue() &&
        it.messageType != MessageType.LIVE_AGENT_MESSAGE
    }

    return if (shouldDiscard) history.drop(1) else history
  }

  private fun flattenToMessageList(conversations: List<Conversation>?): List<Map<String, Any>> {
    val allMessages = mutableListOf<Map<String, Any>>()

    // Conversation order is kept, but each conversation's messages are reversed. For example,
    // A[a1, a2] and B[b1] give a2, a1, b1. Conversations with null messages add nothing.
    conversations?.forEach { conversation ->
      conversation.messages
        ?.reversed()
        ?.forEach { message ->
          allMessages.add(message)
        }
    }

    return allMessages
  }

  fun transformHistory(
    conversations: List<Conversation>?,
    welcomeMessageLocalizationString: String?
  ): List<ConversationItem> {
    // orEmpty makes a null list behave like an empty one, so the result is then whatever
    // convertMessages returns for no messages.
    val messages = discardOldestMessageIfMissingRequest(flattenToMessageList(conversations.orEmpty()))

    return messageDataToConversationItemTransformer.convertMessages(messages, welcomeMessageLocalizationString)
  }

  companion object {
    private const val TAG = "ConversationHistoryTransformer"
  }
}
