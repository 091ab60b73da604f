/*
 * Converts a SystemMessage to and from a JSON object whose only recognized key is
 * templateFileName, a required non-null string. Parsing walks the object's keys and skips unknown
 * ones. The message is built only after the object closes. Writing emits that one key.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("templateFileName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "templateFileName"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemMessage)"
    }

    override fun fromJson(reader: JsonReader): SystemMessage {
        reader.beginObject()
        var templateFileName: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; if
            // templateFileName appears more than once, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> templateFileName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "templateFileName",
                        "templateFileName", reader
                    )
            }
        }
        reader.endObject()
        // An absent key fails here with missingProperty, which is a different error from the
        // explicit-null failure above.
        return SystemMessage(
            templateFileName
                ?: throw Util.missingProperty("templateFileName", "templateFileName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, chatMessage: SystemMessage?) {
        if (chatMessage == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("templateFileName")
        stringAdapter.toJson(writer, chatMessage.templateFileName)
        writer.endObject()
    }

}
