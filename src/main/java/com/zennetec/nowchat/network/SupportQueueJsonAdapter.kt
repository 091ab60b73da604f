/*
 * Converts SupportQueue to and from a JSON object with Moshi, mapping the Kotlin property type to
 * the JSON key "@type". Every property is nullable and has no default, so fromJson never fails on
 * an absent or null field: absent keys just leave that constructor argument null. toJson writes
 * all five names in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportQueueJsonAdapter(moshi: Moshi) : JsonAdapter<SupportQueue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("@type", "active",
            "averageWaitTime", "sysId", "queueAmbChannel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "type")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which lets active be read and
     * written as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "active")

    override fun toString(): String {
        // Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "SupportQueue"
        // and 1 for ")".
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("SupportQueue").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SupportQueue {
        var type: String? = null
        var active: Boolean? = null
        var averageWaitTime: String? = null
        var sysId: String? = null
        var queueAmbChannel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; a JSON null and an absent key both
                // end as null.
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> active = nullableBooleanAdapter.fromJson(reader)
                2 -> averageWaitTime = nullableStringAdapter.fromJson(reader)
                3 -> sysId = nullableStringAdapter.fromJson(reader)
                4 -> queueAmbChannel = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportQueue(
                type = type,
                active = active,
                averageWaitTime = averageWaitTime,
                sysId = sysId,
                queueAmbChannel = queueAmbChannel
                )
    }

    override fun toJson(writer: JsonWriter, value: SupportQueue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("averageWaitTime")
        nullableStringAdapter.toJson(writer, value.averageWaitTime)
        writer.name("sysId")
        nullableStringAdapter.toJson(writer, value.sysId)
        writer.name("queueAmbChannel")
        nullableStringAdapter.toJson(writer, value.queueAmbChannel)
        writer.endObject()
    }
}
