/*
 * Converts SupportQueueResultEntity to and from a JSON object whose only recognised key is
 * "result", handing that value to Moshi's ResultEntity adapter. The key is required: a JSON null
 * fails while reading with unexpectedNull, and an absent key fails after the object closes with
 * missingProperty. Any other key is skipped.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SupportQueueResultEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SupportQueueResultEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultEntityAdapter: JsonAdapter<ResultEntity> = moshi.adapter<ResultEntity>(ResultEntity::class.java,
            emptySet(), "result")

    override fun toString(): String {
        // Capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name
        // and 1 for ")".
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("SupportQueueResultEntity").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SupportQueueResultEntity {
        var result: ResultEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "result" appears more than once, the last value read wins.
                    result = resultEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportQueueResultEntity(
                result = result ?: throw Util.missingProperty("result", "result", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: SupportQueueResultEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultEntityAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
