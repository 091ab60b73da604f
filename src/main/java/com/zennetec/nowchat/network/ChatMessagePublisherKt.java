package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChatLog;
import com.zennetec.nowchat.repo.ConversationItem;

import java.util.Map;

public final class ChatMessagePublisherKt {

    /**
     * Convert to [ChatMessage] data class
     */
    static final ChatMessage toChatMessage(Map<String, ? extends Object> data) {
        // This only logs each entry and does not change the map. An empty map builds a message
        // with no logged entries.
        for (Map.Entry<String, ? extends Object> element : data.entrySet()) {
            NowChatLog.Companion.d("AMBPublisher: building chat message with " + element.getKey() + " : " + element.getValue());
        }

        // Only the data map is passed. The other arguments are null, and the 6 marks which of them
        // take their defaults.
        return new ChatMessage(data, "consumerTextMessage", "client");
    }

    /**
     * Add metadata parameters needed for incoming message
     *
     * @param messageId the message id
     * @return the map with the metadata added
     */
    static final Map<String, Object> toResponse(Map<String, Object> message, String sessionId, String messageId) {
        // This writes into the caller's map and returns that same map, not a copy. Existing keys
        // with these names are overwritten.
        message.put(ConversationItem.DIRECTION, ConversationItem.INBOUND);
        message.put("sendTime", System.currentTimeMillis());
        message.put("messageId", messageId);
        // A null sessionId leaves any earlier sessionId key in place rather than clearing it.
        if (sessionId != null) {
            message.put("sessionId", sessionId);
        }
        return message;
    }
}
