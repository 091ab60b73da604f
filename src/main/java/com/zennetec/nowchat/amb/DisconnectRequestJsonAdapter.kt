/*
 * Converts DisconnectRequest to and from a JSON object with clientId and channel. fromJson accepts
 * the keys in any order, skips unknown ones, throws on an explicit null and throws if clientId is
 * missing. Because channel is a body property rather than a constructor parameter, the object is
 * built from clientId alone and channel is assigned afterwards.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisconnectRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisconnectRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientId",
            "channel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "clientId")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("DisconnectRequest").append(')') }

    override fun fromJson(reader: JsonReader): DisconnectRequest? {
        var clientId: String? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                }
                1 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisconnectRequest(
                clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
        ).apply {
            // A missing channel keeps the class default, so {"clientId":"a"} yields channel
            // "/meta/disconnect".
            this.channel = channel ?: this.channel
        }
    }

    /**
     * Writes both keys every time, including channel when it still holds its default; a null value
     * throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DisconnectRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}
