/*
 * Reads and writes Conversation as a JSON object whose keys differ from the property names:
 * topicId holds conversationId, topicTypeName holds topicName, partial holds isPartial, and
 * deviceType holds deviceTypeString. fromJson fills locals through Moshi adapters for each type
 * and records in a bitmask which keys appeared. That mask picks either the plain constructor or
 * Kotlin's defaults constructor. toJson always writes all six keys in a fixed order.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class ConversationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Conversation>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, from 0 for
     * topicId through 5 for deviceType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topicId", "topicTypeName",
            "messages", "status", "partial", "deviceType")

    /**
     * Used only for the required topicId, and fromJson turns a null result into an unexpectedNull
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "conversationId")

    /**
     * Shared by topicTypeName and deviceType, which are both optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "topicName")

    private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
            "messages")

    private val nullableConversationStatusAdapter: JsonAdapter<ConversationStatus?> =
            moshi.adapter(ConversationStatus::class.java, emptySet(), "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPartial")

    @Volatile
    private var constructorRef: Constructor<Conversation>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Conversation").append(')')
    }

    override fun fromJson(reader: JsonReader): Conversation {
        var conversationId: String? = null
        var topicName: String? = null
        var messages: List<Map<String, Any>>? = null
        var status: ConversationStatus? = null
        var isPartial: Boolean? = null
        var deviceTypeString: String? = null
        // All 32 bits start set, and each key that is read clears its own bit (bit 0 for topicId
        // through bit 5 for deviceType), so a bit still set marks an absent key.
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
                    // A topicId that is present must not be null, while a missing topicId is
                    // handled later through the mask.
                    conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "topicId", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    topicName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    messages = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    status = nullableConversationStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    isPartial = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    deviceTypeString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 5 are all clear, giving 0xffffffc0, only when all six keys were read. For
        // example, a missing status leaves bit 3 set, giving 0xffffffc8, and takes the reflective
        // path.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Conversation(
                conversationId = conversationId!!,
                topicName = topicName,
                messages = messages,
                status = status,
                isPartial = isPartial,
                deviceTypeString = deviceTypeString
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Conversation> = this.constructorRef ?:
                Conversation::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, ConversationStatus::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's defaults constructor uses each parameter's declared default wherever its
            // mask bit is set, so the null locals for absent keys are ignored, and the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                conversationId,
                topicName,
                messages,
                status,
                isPartial,
                deviceTypeString,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value is rejected here, so nullable callers must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Conversation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, using the same JSON names that
        // fromJson reads.
        writer.beginObject()
        writer.name("topicId")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("topicTypeName")
        nullableStringAdapter.toJson(writer, value.topicName)
        writer.name("messages")
        nullableListOfMapOfStringAnyAdapter.toJson(writer, value.messages)
        writer.name("status")
        nullableConversationStatusAdapter.toJson(writer, value.status)
        writer.name("partial")
        nullableBooleanAdapter.toJson(writer, value.isPartial)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceTypeString)
        writer.endObject()
    }
}
