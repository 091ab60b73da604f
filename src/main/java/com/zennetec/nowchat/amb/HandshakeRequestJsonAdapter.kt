/*
 * Converts HandshakeRequest to and from a JSON object with channel, supportedConnectionTypes and
 * version. The class has no constructor parameters, so fromJson first collects whichever keys are
 * present, then builds an instance with its defaults and overwrites only the fields that were
 * read. Explicit nulls throw, unknown keys are skipped and no key is required, so an empty object
 * {} yields all the defaults. toJson writes all three keys in a fixed order.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HandshakeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HandshakeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel",
            "supportedConnectionTypes", "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "channel")

    /**
     * Reads and writes supportedConnectionTypes as a JSON array of strings, for example
     * ["long-polling"].
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(),
            "supportedConnectionTypes")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("HandshakeRequest").append(')') }

    override fun fromJson(reader: JsonReader): HandshakeRequest? {
        var channel: String? = null
        var supportedConnectionTypes: Array<String>? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order of names in options: 0 is channel, 1 is
            // supportedConnectionTypes and 2 is version.
            when (reader.selectName(options)) {
                0 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
                1 -> {
                    supportedConnectionTypes = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedConnectionTypes",
                            "supportedConnectionTypes", reader)
                }
                2 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HandshakeRequest().apply {
            this.channel = channel ?: this.channel
            // A received array replaces the default whole, so [] leaves no connection types rather
            // than falling back to long-polling.
            this.supportedConnectionTypes = supportedConnectionTypes ?:
            this.supportedConnectionTypes
            this.version = version ?: this.version
        }
    }

    override fun toJson(writer: JsonWriter, `value`: HandshakeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("supportedConnectionTypes")
        arrayOfStringAdapter.toJson(writer, value.supportedConnectionTypes)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
