/*
 * Converts Messages to and from JSON using Moshi. It matches the three known keys by index and
 * hands each value to an adapter taken from the supplied Moshi instance. Reading tolerates missing
 * and unknown keys and leaves absent fields null. Writing emits the three fields in a fixed order.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessagesJsonAdapter(moshi: Moshi) : JsonAdapter<Messages>() {
    /**
     * fromJson's when branches depend on this order: 0 responseId, 1 responseTime, 2
     * conversations.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "responseTime",
        "conversations")

    /**
     * This one adapter serves both string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "responseId")

    private val nullableListOfConversationAdapter: JsonAdapter<List<Conversation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java),
            emptySet(), "conversations")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Messages").append(')')
    }

    override fun fromJson(reader: JsonReader): Messages {
        var responseId: String? = null
        var responseTime: String? = null
        var conversations: List<Conversation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                0 -> responseId = nullableStringAdapter.fromJson(reader)
                1 -> responseTime = nullableStringAdapter.fromJson(reader)
                2 -> conversations = nullableListOfConversationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value.
        return Messages(
            responseId = responseId,
            responseTime = responseTime,
            conversations = conversations
        )
    }

    override fun toJson(writer: JsonWriter, value: Messages?) {
        if (value == null) {
            // A null Messages is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.name("responseTime")
        nullableStringAdapter.toJson(writer, value.responseTime)
        writer.name("conversations")
        // Null fields go through the nullable adapters rather than being skipped here.
        nullableListOfConversationAdapter.toJson(writer, value.conversations)
        writer.endObject()
    }
}
