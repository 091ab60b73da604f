/*
 * Reads and writes the JSON object for CancelLiveAgentActionMessage with Moshi, handling the keys
 * topicId, systemActionName and type. fromJson matches each name against the options table and
 * records which keys arrived in a bit mask. It then calls the plain constructor, or, when a key
 * was missing, the Kotlin default-arguments constructor, which it finds by reflection and caches.
 * toJson writes all three keys in a fixed order.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [EndLiveAgentHandshake.CancelLiveAgentActionMessage] with Moshi.
 */
internal class EndLiveAgentHandshake_CancelLiveAgentActionMessageJsonAdapter(moshi: Moshi):
    JsonAdapter<EndLiveAgentHandshake.CancelLiveAgentActionMessage>() {
    /**
     * selectName returns the positions 0, 1 and 2 in this order, which pick the branches in
     * fromJson; it returns -1 for a name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topicId", "systemActionName", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "topicId")

    /**
     * This adapter is non-null, so an explicit JSON null for systemActionName or type throws
     * rather than falling back to the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "systemActionName")

    @Volatile
    private var constructorRef: Constructor<EndLiveAgentHandshake.CancelLiveAgentActionMessage>? = null


    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("EndLiveAgentHandshake.CancelLiveAgentActionMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): EndLiveAgentHandshake.CancelLiveAgentActionMessage {
        var systemActionName1: String? = null
        var type1: String? = null
        // Each set bit marks a property not read yet, whose default value is then used
        var index = -1
        var topicId1: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topicId1 = nullableStringAdapter.fromJson(reader)
                    index = index and 1.inv()
                }
                1 -> {
                    systemActionName1 = stringAdapter.fromJson(reader)
                    if (systemActionName1 == null) {
                        throw Util.unexpectedNull("systemActionName",
                            "systemActionName", reader)
                    }
                    index = index and 2.inv()
                }
                2 -> {
                    type1 = stringAdapter.fromJson(reader)
                    if (type1 == null) {
                        throw Util.unexpectedNull("type",
                            "type", reader)
                    }
                    index = index and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared (-1 → -2 → -4 → -8), so all three keys were read
        // and the non-null assertions below hold.
        if (index == -8) {
            return EndLiveAgentHandshake.CancelLiveAgentActionMessage(
                topicId = topicId1,
                systemActionName = systemActionName1!!,
                type = type1!!
            )
        } else {
            var localConstructor: Constructor<EndLiveAgentHandshake.CancelLiveAgentActionMessage>? = constructorRef
            if (localConstructor == null) {
                // The parameters match the default-arguments constructor: the three properties,
                // then the mask saying which defaults to apply, then the marker type.
                localConstructor =
                    EndLiveAgentHandshake.CancelLiveAgentActionMessage::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // For example, JSON with only topicId leaves index at -2, so bits 1 and 2 stay set and
            // the constructor uses "endChat" and "EndChat" instead of the null locals.
            return localConstructor.newInstance(topicId1, systemActionName1, type1, index, null)
        }
    }

    /**
     * A null value is rejected rather than written as JSON null, so a caller that needs nullable
     * values must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EndLiveAgentHandshake.CancelLiveAgentActionMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topicId")
        nullableStringAdapter.toJson(writer, value_.topicId)
        writer.name("systemActionName")
        stringAdapter.toJson(writer, value_.systemActionName)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
