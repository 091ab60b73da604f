package com.zennetec.nowchat.network

import com.zennetec.nowchat.utilities.containsMap

/**
 * The iteration order of templateMap decides which type wins when a message matches more than one
 * template.
 */
open class MessageIdentifier(private val templateMap: Map<MessageType, Map<String, Any>>) {
    
    /**
     * Identifies action messages:
     * - First looks for the actionMessage.type path under the top-level data key
     * - Then looks for the actionMessage.type path at the root of the message
     */
    private fun identifyActionMessages(message: Map<String, *>?): MessageType? {
        if (message == null) return null
        
        // First look under top-level data key
        val dataActionMessageType = ((message["data"] as? Map<*, *>)?.get("actionMessage") as? Map<*, *>)
            ?.get("type") as? String
        // An unrecognised type string under data falls through to the root lookup instead of
        // ending the search.
        if (dataActionMessageType != null) {
            val messageType = MessageType.fromActionMessageTypeString(dataActionMessageType)
            if (messageType != null) {
                return messageType
            }
        }

        // Then look at root of the message
        val actionMessageType = (message["actionMessage"] as? Map<*, *>)?.get("type") as? String
        if (actionMessageType != null) {
            val messageType = MessageType.fromActionMessageTypeString(actionMessageType)
            if (messageType != null) {
                return messageType
            }
        }
        
        return null
    }

    /**
     * Identifies and returns the message type of the first template map contained in the message.
     */
    private fun identifySystemMessages(message: Map<String, *>?): MessageType? {
        // Check if any template matches
        for ((messageType, templateMap) in templateMap) {
            // The first matching template returns, so a message fitting several templates gets
            // whichever type comes first in the map.
            if (message?.containsMap(templateMap) == true) {
                return messageType
            }
        }
        
        return null
    }
    
    /**
     * Identifies agent text messages:
     * - Looks for "data.text" first, then "text"
     * - If found, returns MessageType.LIVE_AGENT_MESSAGE
     */
    private fun identifyLiveAgentMessage(message: Map<String, *>?): MessageType? {
        // Any string counts here, including an empty one; only a missing or non-string text is
        // rejected.
        val textData = (message?.get("data") as? Map<*, *>)?.get("text") as? String
        if (textData != null) {
            return MessageType.LIVE_AGENT_MESSAGE
        }
        
        val atRootData = message?.get("text") as? String
        if (atRootData != null) {
            return MessageType.LIVE_AGENT_MESSAGE
        }
        
        return null
    }

    /**
     * Identifies rich control messages by their uiType:
     * 1. First looks for data.richControl.uiType
     * 2. Then looks for richControl.uiType
     */
    private fun identifyRichControl(richControlData: Map<String, *>?): MessageType? {
        // data.richControl.uiType
        val uiType = ((richControlData?.get("data") as? Map<*, *>)?.get("richControl") as? Map<*, *>)
            ?.get("uiType") as? String
        // An unrecognised uiType under data does not stop the search; the root richControl is
        // tried next.
        if (uiType != null) {
            val messageType = MessageType.fromUiTypeString(uiType)
            if (messageType != null) {
                return messageType
            }
        }

        // richControl.uiType
        val richControlUiType = (richControlData?.get("richControl") as? Map<*, *>)
            ?.get("uiType") as? String
        if (richControlUiType != null) {
            val messageType = MessageType.fromUiTypeString(richControlUiType)
            if (messageType != null) {
                return messageType
            }
        }

        return null
    }

    /**
     * Identifies the message type based on the message content.
     * @param message The message to identify
     * @return The identified message type
     */
    open fun identifyMessage(message: Map<String, *>?): MessageType {
        if (message == null) {
            return MessageType.UNKNOWN_MESSAGE
        }

        // Order matters: action messages win over templates, templates over rich controls, and
        // plain text is the last resort, since a rich control message may also carry text.
        identifyActionMessages(message)?.let { return it }
        identifySystemMessages(message)?.let { return it }
        // Rich control identification runs only when extractRichControlData returns non-null data
        // for the message.
        extractRichControlData(message)?.let { richControlData ->
            identifyRichControl(richControlData)?.let { return it }
        }
        identifyLiveAgentMessage(message)?.let { return it }
        
        // Also reached for an empty map, since every lookup then misses.
        return MessageType.UNKNOWN_MESSAGE
    }
}
