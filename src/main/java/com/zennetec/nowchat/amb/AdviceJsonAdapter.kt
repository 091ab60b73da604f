/*
 * Converts Advice to and from JSON by matching each key against a precomputed options table and
 * passing each value to Moshi's nullable Long or String adapter. Reading skips unknown keys and
 * leaves missing fields null. Writing rejects a null Advice and writes the fields in a fixed
 * order.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdviceJsonAdapter(moshi: Moshi) : JsonAdapter<Advice>() {
    /**
     * The order here sets the indices selectName returns, so cases 0, 1 and 2 below must stay
     * matched to interval, timeout and reconnect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interval", "timeout", "reconnect")

    /**
     * The boxed Long class lets values be null, and this one adapter serves both interval and
     * timeout.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "interval"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reconnect"
    )

    override fun toString(): String {
        // The capacity of 28 is exactly the length of "GeneratedJsonAdapter(Advice)".
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(")
            .append("Advice")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Advice? {
        reader.beginObject()
        var interval: Long? = null
        var timeout: Long? = null
        var reconnect: String? = null
        while (reader.hasNext()) {
            // A result of -1 means the name matched no option, so both the name and its value are
            // skipped to leave the reader at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> interval = nullableLongAdapter.fromJson(reader)
                1 -> timeout = nullableLongAdapter.fromJson(reader)
                2 -> reconnect = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Advice(
            interval,
            timeout,
            reconnect
        )
    }

    override fun toJson(writer: JsonWriter, value: Advice?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("interval")
        nullableLongAdapter.toJson(writer, value.interval)
        writer.name("timeout")
        nullableLongAdapter.toJson(writer, value.timeout)
        writer.name("reconnect")
        nullableStringAdapter.toJson(
            writer,
            value.reconnect
        )
        writer.endObject()
    }
}
