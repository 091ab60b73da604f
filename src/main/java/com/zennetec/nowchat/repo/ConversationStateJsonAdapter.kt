/*
 * Reads and writes ConversationState as a JSON object whose four keys match the property names. No
 * property has a default. fromJson reads each key through the Moshi adapter for its type and
 * throws on an explicit null. Once the object closes, it throws for any key that never appeared.
 * toJson writes all four keys in declaration order.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.internal.Util
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SyncState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ConversationStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConversationState>() {
    /**
     * This order gives the indexes 0 to 3 that the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allConversationItems",
            "allConversations", "currentChatState", "historySyncState")

    /**
     * Each element is handed to Moshi's adapter for ConversationItem, which decides the JSON form
     * of the element.
     */
    private val listOfConversationItemAdapter: JsonAdapter<List<ConversationItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConversationItem::class.java), emptySet(), "allConversationItems")

    private val listOfConversationAdapter: JsonAdapter<List<Conversation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java), emptySet(), "allConversations")

    private val chatStateAdapter: JsonAdapter<ChatState> = moshi.adapter(ChatState::class.java,
            emptySet(), "currentChatState")

    private val syncStateAdapter: JsonAdapter<SyncState> = moshi.adapter(SyncState::class.java,
            emptySet(), "historySyncState")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ConversationState").append(')')
    }

    override fun fromJson(reader: JsonReader): ConversationState {
        // These locals stay null until their key is read, so a null after the loop means that key
        // was missing.
        var allConversationItems: List<ConversationItem>? = null
        var allConversations: List<Conversation>? = null
        var currentChatState: ChatState? = null
        var historySyncState: SyncState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, unlike an absent key,
                // which fails below with missingProperty.
                0 -> allConversationItems = listOfConversationItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allConversationItems", "allConversationItems", reader)
                1 -> allConversations = listOfConversationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allConversations", "allConversations", reader)
                2 -> currentChatState = chatStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentChatState", "currentChatState", reader)
                3 -> historySyncState = syncStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("historySyncState", "historySyncState", reader)
            }
        }
        reader.endObject()
        // The checks run in parameter order, so when several keys are missing the first one is
        // reported. For example, an empty object {} fails on allConversationItems.
        return ConversationState(
            allConversationItems = allConversationItems ?: throw Util.missingProperty("allConversationItems", "allConversationItems", reader),
            allConversations = allConversations ?: throw Util.missingProperty("allConversations", "allConversations", reader),
            currentChatState = currentChatState ?: throw Util.missingProperty("currentChatState", "currentChatState", reader),
            historySyncState = historySyncState ?: throw Util.missingProperty("historySyncState", "historySyncState", reader)
        )
    }

    /**
     * A null value is rejected, so wrap this adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value: ConversationState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order the properties are declared, and each list is
        // written element by element by its element adapter.
        writer.beginObject()
        writer.name("allConversationItems")
        listOfConversationItemAdapter.toJson(writer, value.allConversationItems)
        writer.name("allConversations")
        listOfConversationAdapter.toJson(writer, value.allConversations)
        writer.name("currentChatState")
        chatStateAdapter.toJson(writer, value.currentChatState)
        writer.name("historySyncState")
        syncStateAdapter.toJson(writer, value.historySyncState)
        writer.endObject()
    }
}
