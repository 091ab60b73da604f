package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes UnreadMessageCountResponse.Result. The count may arrive as a number or as a
 * numeric string; anything else reads as null.
 */
class UnreadMessageCountResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadMessageCountResponse.Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("UnreadMessageCountResponse.Result").append(')') }

    override fun fromJson(reader: JsonReader): UnreadMessageCountResponse.Result {
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = when (reader.peek()) {
                    JsonReader.Token.NULL -> reader.nextNull<Int>()
                    JsonReader.Token.STRING -> reader.nextString().toIntOrNull()
                    else -> reader.nextInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnreadMessageCountResponse.Result(count = count)
    }

    override fun toJson(writer: JsonWriter, value_: UnreadMessageCountResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        writer.value(value_.count)
        writer.endObject()
    }
}
