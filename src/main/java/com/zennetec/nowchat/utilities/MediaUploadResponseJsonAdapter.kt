/*
 * Reads and writes MediaUploadResponse JSON for Moshi, handing the nested "result" object to a
 * Result adapter created in init. Reading matches field names against a precomputed options table,
 * skips unknown fields, and throws on a null or missing result, so a returned response always
 * holds a Result.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import kotlin.collections.emptySet

class MediaUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MediaUploadResponse>() {
    private val options: JsonReader.Options
    private val resultAdapter: JsonAdapter<Result>

    override fun fromJson(reader: JsonReader): MediaUploadResponse {
        var result: Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "result", the only entry in options, and -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when the object had no "result" key at all; an explicit null value is caught
        // above instead.
        if (result == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        return MediaUploadResponse(result)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MediaUploadResponse?) {
        // Only non-null values are written; nullable values need this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MediaUploadResponse" + ")"
    }

    init {
        options = JsonReader.Options.of("result")
        resultAdapter = moshi.adapter(Result::class.java, emptySet(), "result")
    }
}
