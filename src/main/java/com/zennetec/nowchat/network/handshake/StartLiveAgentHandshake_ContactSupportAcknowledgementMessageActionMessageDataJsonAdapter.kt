/*
 * Converts the acknowledgement's action-message data between JSON objects and
 * StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData with Moshi.
 * fromJson reads known names into locals and records in a bitmask which defaulted fields were
 * present. It then calls either the plain constructor or a reflectively found defaults constructor
 * that is cached across calls. toJson writes the same five names back.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StartLiveAgentHandshake_ContactSupportAcknowledgementMessageActionMessageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData>() {
    /**
     * The order of these names fixes the indices selectName returns, so reordering them means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chatStage", "topicId", "systemActionName", "type", "ready")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chatStage")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "ready")

    /**
     * Holds the defaults constructor after its first reflective lookup; concurrent first calls may
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData>? =
        null

    override fun toString(): String = buildString(99) {
        append("GeneratedJsonAdapter(").append("StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData").append(')')
    }

    override fun fromJson(reader: JsonReader): StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData {
        var chatStage: String? = null
        var topicId: String? = null
        var systemActionName: String? = null
        var type: String? = null
        // Only a placeholder: if ready is absent its mask bit stays set and the defaults
        // constructor ignores this false.
        var ready: Boolean? = false
        // Starts with every bit set; bits 1 to 4 are cleared as topicId, systemActionName, type
        // and ready are read, and a bit still set makes the defaults constructor use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // chatStage clears no mask bit, so when it is missing the constructor simply
                    // receives null.
                    chatStage = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null still counts as present: the bit is cleared and null replaces
                    // the default.
                    topicId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and -3
                }
                2 -> {
                    systemActionName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and -5
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and -9
                }
                4 -> {
                    ready = booleanAdapter.fromJson(reader)
                    // ready is a non-null Boolean, so a JSON null is rejected here rather than
                    // passed on.
                    if (ready == null) {
                        throw Util.unexpectedNull("ready", "ready", reader)
                    }
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is every bit except 1 to 4, so all four defaulted fields were read; reading
        // only type and ready instead leaves 0xffffffe7, whose bits 1 and 2 make topicId and
        // systemActionName take their defaults.
        if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData(
                chatStage, topicId, systemActionName, type, ready!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData> =
                constructorRef
                    ?: StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The final null fills the marker parameter that sets the synthetic constructor apart.
            return localConstructor.newInstance(chatStage, topicId, systemActionName, type, ready,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
            value: StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData?) {
        // Null is refused rather than written; wrapping with nullSafe() emits a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatStage")
        nullableStringAdapter.toJson(writer, value.chatStage)
        writer.name("topicId")
        nullableStringAdapter.toJson(writer, value.topicId)
        writer.name("systemActionName")
        nullableStringAdapter.toJson(writer, value.systemActionName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("ready")
        booleanAdapter.toJson(writer, value.ready)
        writer.endObject()
    }
}
