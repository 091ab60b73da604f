package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zennetec.nowchat.models.Topic

/**
 * Reads and writes TopicResponse by its one JSON name, "topics". Each topic goes through the
 * Moshi instance, that is through TopicJsonAdapter.
 */
class TopicResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TopicResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topics")

    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "topics")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TopicResponse").append(')') }

    override fun fromJson(reader: JsonReader): TopicResponse {
        var topics: List<Topic>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topics = nullableListOfTopicAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TopicResponse(topics = topics)
    }

    override fun toJson(writer: JsonWriter, value_: TopicResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topics")
        nullableListOfTopicAdapter.toJson(writer, value_.topics)
        writer.endObject()
    }
}
