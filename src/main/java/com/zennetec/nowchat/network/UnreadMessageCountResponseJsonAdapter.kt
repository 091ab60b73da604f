package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes UnreadMessageCountResponse by its one JSON name, "result".
 */
class UnreadMessageCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadMessageCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableResultAdapter: JsonAdapter<UnreadMessageCountResponse.Result?> =
        moshi.adapter(UnreadMessageCountResponse.Result::class.java, emptySet(), "result")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UnreadMessageCountResponse").append(')') }

    override fun fromJson(reader: JsonReader): UnreadMessageCountResponse {
        var result: UnreadMessageCountResponse.Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = nullableResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnreadMessageCountResponse(result = result)
    }

    override fun toJson(writer: JsonWriter, value_: UnreadMessageCountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
