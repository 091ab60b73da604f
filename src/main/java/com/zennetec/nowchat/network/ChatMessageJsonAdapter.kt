/*
 * Converts ChatMessage to and from a JSON object with the keys "data", "type" and "source".
 * fromJson reads the keys in any order and skips unknown ones. It also records in a bit mask which
 * of type and source were seen, and that mask decides whether the plain constructor or the cached
 * default-arguments constructor builds the result. toJson always writes all three keys.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

// Moshi adapter for ChatMessage. When "type" or "source" is missing from the JSON, the
// synthetic default-arguments constructor is used so those fields keep their defaults.
class ChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessage>() {
    /**
     * The position of each name here is the index selectName returns, so the branches 0, 1 and 2
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "type", "source")

    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    // Cached lookup of the synthetic default-arguments constructor.
    @Volatile
    private var constructorRef: Constructor<ChatMessage>? = null

    override fun fromJson(reader: JsonReader): ChatMessage {
        var data: Any? = null
        var type: String? = null
        var source: String? = null
        reader.beginObject()
        // All bits start set. Bit 1 (value 2) is cleared once type is read and bit 2 (value 4)
        // once source is read, so a bit still set tells the default-arguments constructor to use
        // that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    data = anyAdapter.fromJson(reader)
                    // A JSON null for data fails here at once, while an absent data key only fails
                    // after endObject.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 1 and 2 cleared is -7, so this branch runs only when both type and source
        // were read, which keeps the casts below from failing.
        return if (mask0 == -7) {
            ChatMessage(data ?: throw Util.missingProperty("data_", "data", reader), type as String, source as String)
        } else {
            // Looked up by reflection on first use and kept in the volatile field, so later calls
            // skip the lookup; mask0 fills the int slot, e.g. -3 when only type was read.
            val constructor = constructorRef ?: ChatMessage::class.java.getDeclaredConstructor(
                Any::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // DefaultConstructorMarker param is required by the generated signature but unused here.
            constructor.newInstance(data ?: throw Util.missingProperty("data_", "data", reader), type, source, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChatMessage?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val m = value_.data
        writer.beginObject()
        writer.name("data")
        anyAdapter.toJson(writer, m)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessage)"
}
