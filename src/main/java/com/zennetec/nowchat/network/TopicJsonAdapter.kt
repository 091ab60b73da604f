/*
 * Reads a Topic field by field with Moshi's streaming reader, accepting nulls and unknown names.
 * Writes it back with all three fields.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.zennetec.nowchat.models.Topic

/**
 * Registered on the Moshi builder (NetModule) for Topic. A topic without a topicName is shown
 * under its title, so the picked option never has an empty label.
 */
class TopicJsonAdapter {
    /**
     * Option indexes 0, 1 and 2 match the branches in fromJson, so reordering the names here
     * changes which field gets which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topicId", "title", "topicName")

    @FromJson
    fun fromJson(reader: JsonReader): Topic {
        var topicId: String? = null
        var title: String? = null
        var topicName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, or -1 without consuming the unmatched
            // name, which is why skipName runs before skipValue.
            when (reader.selectName(options)) {
                0 -> topicId = reader.nextStringOrNull()
                1 -> title = reader.nextStringOrNull()
                2 -> topicName = reader.nextStringOrNull()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"Billing"} gives topicName "Billing". An explicit topicName is kept
        // even when it is an empty string.
        return Topic(topicId = topicId, title = title, topicName = topicName ?: title)
    }

    @ToJson
    fun toJson(writer: JsonWriter, topic: Topic) {
        writer.beginObject()
        writer.name("topicId").value(topic.topicId)
        writer.name("title").value(topic.title)
        writer.name("topicName").value(topic.topicName)
        writer.endObject()
    }

    /**
     * Explicit JSON nulls are consumed with nextNull, since nextString throws on a null token.
     */
    private fun JsonReader.nextStringOrNull(): String? =
        if (peek() == JsonReader.Token.NULL) nextNull() else nextString()
}
