/*
 * Converts RichControl to and from JSON with one adapter per field. uiTypeString may be absent or
 * null. type must be present and non-null, and unknown keys are skipped.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RichControlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichControl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uiTypeString", "type")

    /**
     * Nullable, so a JSON null or a missing uiTypeString leaves null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uiTypeString")

    private val typeAdapter: JsonAdapter<RichControl.Type> =
        moshi.adapter(RichControl.Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): RichControl {
        var uiTypeString: String? = null
        var type: RichControl.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uiTypeString = nullableStringAdapter.fromJson(reader)
                // An explicit null for type fails at once, naming both the property and the JSON
                // key.
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type key fails here; after this check, type is known to be non-null for the
        // constructor call.
        @Suppress("NAME_SHADOWING")
        type ?: throw Util.missingProperty("type", "type", reader)
        return RichControl(uiTypeString = uiTypeString, type = type)
    }

    /**
     * Writes uiTypeString through the nullable adapter, so a null value is passed on to the
     * writer.
     */
    override fun toJson(writer: JsonWriter, value: RichControl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uiTypeString")
        nullableStringAdapter.toJson(writer, value.uiTypeString)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 11 + 1 = 33 characters, which is the exact length of the result.
     */
    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("RichControl").append(')') }
}
