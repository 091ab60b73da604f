/*
 * Reads and writes MessageSyncResponse as JSON through Moshi, handing each field to a per-type
 * adapter built once in init. fromJson walks the object's keys, maps each known name to an index
 * through a fixed options list, skips unknown keys, and insists on a non-null responseTime. toJson
 * writes all three names in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSyncResponse>() {
    private val options: JsonReader.Options
    private val longAdapter: JsonAdapter<Long>
    private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    init {
        // The order here fixes the indices that selectName returns below: 0 for responseTime, 1
        // for messages, 2 for lastReadSerialNumber.
        this.options = JsonReader.Options.of("responseTime", "messages", "lastReadSerialNumber")
        this.longAdapter = moshi
            .adapter(Long::class.java, emptySet(), "responseTime")
        this.nullableListOfMapOfStringAnyAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            ),
            emptySet(),
            "messages"
        )
        // Uses the boxed Integer class so the adapter's result can be null.
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "lastReadSerialNumber")
    }

    override fun fromJson(reader: JsonReader): MessageSyncResponse {
        reader.beginObject()
        // These start as null so that, after the loop, a responseTime that never appeared can be
        // told apart from one that was read.
        var responseTime: Long? = null
        var messages: List<Map<String, Any>>? = null
        var lastReadSerialNumber: Int? = null

        while (reader.hasNext()) {
            // selectName gives the index of a matching name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value: Long? = longAdapter.fromJson(reader)
                    // An explicit JSON null for responseTime fails here at once instead of being
                    // stored.
                    if (value == null) {
                        throw Util.unexpectedNull("responseTime", "responseTime", reader)
                    }

                    responseTime = value
                }

                1 -> {
                    // Absent or null messages simply stay null; if a key repeats, the last value
                    // read wins.
                    messages = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
                }

                2 -> {
                    lastReadSerialNumber = nullableIntAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // If the key never appeared, as in {"messages":[]}, this throws after the object has been
        // closed.
        if (responseTime == null) {
            throw Util.missingProperty("responseTime", "responseTime", reader)
        } else {
            return MessageSyncResponse(responseTime, messages, lastReadSerialNumber)
        }
    }

	/**
	 * Writes the given [MessageSyncResponse] as a JSON object to [writer].
	 */
    override fun toJson(writer: JsonWriter, value_: MessageSyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("responseTime")
            longAdapter.toJson(writer, java.lang.Long.valueOf(value_.responseTime))
            writer.name("messages")
            nullableListOfMapOfStringAnyAdapter.toJson(writer, value_.messages)
            writer.name("lastReadSerialNumber")
            nullableIntAdapter.toJson(writer, value_.lastReadSerialNumber)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity 41 is the exact length of "GeneratedJsonAdapter(MessageSyncResponse)": 21 +
        // 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("MessageSyncResponse").append(')')
        }
    }
}
