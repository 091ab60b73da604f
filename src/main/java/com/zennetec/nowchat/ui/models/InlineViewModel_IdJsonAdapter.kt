/*
 * Converts InlineViewModel.Id to and from a JSON object with optional messageId and otherId string
 * fields through Moshi. fromJson reads the fields by name in any order and builds the Id at the
 * end, while toJson always writes both names.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.StringBuilder

class InlineViewModel_IdJsonAdapter(moshi: Moshi) : JsonAdapter<InlineViewModel.Id>() {
    /**
     * Option index 0 maps to messageId and index 1 to otherId, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "otherId")

    /**
     * One nullable String adapter serves both fields, so a JSON null leaves the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "messageId")

    override fun toString(): String = StringBuilder(40).apply {
        append("GeneratedJsonAdapter(").append("InlineViewModel.Id").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): InlineViewModel.Id {
        var messageId: String? = null
        var otherId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names that are not in options; for example
            // {"otherId":"a","x":1} sets otherId and skips x.
            when (reader.selectName(options)) {
                0 -> messageId = nullableStringAdapter.fromJson(reader)
                1 -> otherId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields stay null, so {} gives Id(null, null).
        return InlineViewModel.Id(
                messageId = messageId,
                otherId = otherId
        )
    }

    override fun toJson(writer: JsonWriter, value: InlineViewModel.Id?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value.messageId)
        writer.name("otherId")
        nullableStringAdapter.toJson(writer, value.otherId)
        writer.endObject()
    }
}
