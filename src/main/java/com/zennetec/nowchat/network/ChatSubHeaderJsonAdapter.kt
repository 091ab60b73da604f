/*
 * Converts a ChatSubHeader to and from a JSON object with keys error, message and type, using
 * adapters fetched once from the Moshi instance passed in. fromJson reads each known key into a
 * local, skips unknown keys, and then builds the object. It fails when error is absent or null.
 * toJson writes all three keys in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ChatSubHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSubHeader>() {

    /**
     * selectName returns the index of a matched key in this list, so the order here must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "message", "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "error")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString() = "GeneratedJsonAdapter(${"ChatSubHeader"})"

    override fun fromJson(reader: JsonReader): ChatSubHeader {
        var error: Boolean? = null
        var message: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null error fails here rather than at the missing-property check
                // after the loop.
                0 -> error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error", "error", reader
                )

                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the unmatched name is still unread, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSubHeader(error = error ?: throw Util.missingProperty("error", "error", reader),
            message = message,
            type = type)
    }

    override fun toJson(writer: JsonWriter, value: ChatSubHeader?) {
        val chatSubHeader = Objects.requireNonNull<ChatSubHeader>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("error")
        booleanAdapter.toJson(writer, chatSubHeader.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, chatSubHeader.message)
        writer.name("type")
        nullableStringAdapter.toJson(writer, chatSubHeader.type)
        writer.endObject()
    }
}
