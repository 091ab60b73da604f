/*
 * Moshi adapter that converts PushAlert to and from a JSON object with "title" and "body" keys.
 * Reading walks the object's names, matches each one against a prebuilt options table, and builds
 * the alert from whatever was found. Writing emits both keys on every call, passing null values to
 * the string adapter.
 */
package com.zennetec.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PushAlertJsonAdapter(moshi: Moshi): JsonAdapter<PushAlert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")
    /**
     * One nullable string adapter serves both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PushAlert {
        var title: String? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, or -1 for an unlisted name. An unknown key
            // is skipped together with its value, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushAlert(
            title = title,
            body = body)
    }

    override fun toJson(writer: JsonWriter, value: PushAlert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("PushAlert")
        append(')') }
}
