/*
 * Converts a contact-support acknowledgement message between JSON and
 * StartLiveAgentHandshake.ContactSupportAcknowledgementMessage, handing the nested actionMessage
 * object to an adapter obtained from the same Moshi instance. fromJson reads each known field into
 * a local and tracks the ten defaulted fields in a bitmask. It requires actionMessage to be
 * present. It builds the result through the direct constructor when every defaulted field was
 * read, or else through a cached reflective defaults constructor. toJson writes all eleven
 * properties, mapping actionClass to the JSON key "@class".
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StartLiveAgentHandshake_ContactSupportAcknowledgementMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartLiveAgentHandshake.ContactSupportAcknowledgementMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receiveTime", "@class", "isAgent", "conversationId", "messageId", "links", "taskId",
        "direction", "sendTime", "sessionId", "actionMessage")

    /**
     * The boxed Long type lets receiveTime and sendTime hold JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "receiveTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionClass")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAgent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "links")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "direction")

    /**
     * Resolved once when this adapter is built and reused for every nested actionMessage object in
     * both directions.
     */
    private val contactSupportAcknowledgementMessageActionMessageDataAdapter:
            JsonAdapter<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData>
            =
        moshi.adapter(StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData::class.java,
            emptySet(), "actionMessage")

    /**
     * Caches the defaults constructor after its first reflective lookup; concurrent first calls
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessage>? =
        null

    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(").append("StartLiveAgentHandshake.ContactSupportAcknowledgementMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): StartLiveAgentHandshake.ContactSupportAcknowledgementMessage {
        var receiveTime: Long? = null
        var actionClass: String? = null
        // Only a placeholder: if isAgent is absent its mask bit stays set and the defaults
        // constructor supplies the value.
        var isAgent: Boolean? = false
        var conversationId: String? = null
        var messageId: String? = null
        var links: List<String>? = null
        var taskId: String? = null
        var direction: String? = null
        var sendTime: Long? = null
        var sessionId: String? = null
        var actionMessage:
                StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData? = null
        // Bits 0 to 9 follow the options order from receiveTime to sessionId; each is cleared when
        // that field is read, and bits still set select constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // unknown fields of any shape are ignored.
                    reader.skipValue()
                }
                0 -> {
                    receiveTime = nullableLongAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and -2
                }
                1 -> {
                    actionClass = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and -3
                }
                2 -> {
                    isAgent = booleanAdapter.fromJson(reader)
                    // isAgent and direction are non-null in the model, so an explicit JSON null
                    // fails here with the field name and reader path instead of falling back to a
                    // default.
                    if (isAgent == null) {
                        throw Util.unexpectedNull("isAgent", "isAgent", reader)
                    }
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and -5
                }
                3 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and -9
                }
                4 -> {
                    messageId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and -17
                }
                5 -> {
                    // A JSON null for links also clears the bit, so null overrides any default
                    // list.
                    links = nullableListOfStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and -33
                }
                6 -> {
                    taskId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and -65
                }
                7 -> {
                    direction = stringAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and -129
                }
                8 -> {
                    sendTime = nullableLongAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask0 = mask0 and -257
                }
                9 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask0 = mask0 and -513
                }
                10 -> {
                    actionMessage = contactSupportAcknowledgementMessageActionMessageDataAdapter.fromJson(reader)
                    // actionMessage has no mask bit and no default: a JSON null is rejected here,
                    // while an absent key is caught after the object closes, in either constructor
                    // branch.
                    if (actionMessage == null) {
                        throw Util.unexpectedNull("actionMessage", "actionMessage", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has exactly bits 0 to 9 cleared, so this branch needs all ten defaulted
        // fields read; if only direction and actionMessage arrive, the mask is 0xffffff7f and the
        // other nine parameters take their defaults.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StartLiveAgentHandshake.ContactSupportAcknowledgementMessage(
                receiveTime, actionClass, isAgent!!, conversationId, messageId, links, taskId,
                direction!!, sendTime, sessionId, actionMessage ?: throw
                    Util.missingProperty("actionMessage", "actionMessage", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessage> =
                constructorRef
                    ?: StartLiveAgentHandshake.ContactSupportAcknowledgementMessage::class.java.getDeclaredConstructor(
                        java.lang.Long::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, List::class.java, String::class.java,
                        String::class.java, java.lang.Long::class.java, String::class.java,
                        StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker; the
            // type list in the lookup above must match this order, or getDeclaredConstructor
            // throws.
            return localConstructor.newInstance(receiveTime, actionClass, isAgent, conversationId,
                messageId, links, taskId, direction, sendTime, sessionId, actionMessage ?: throw
                    Util.missingProperty("actionMessage", "actionMessage", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
            value: StartLiveAgentHandshake.ContactSupportAcknowledgementMessage?) {
        // Null is refused rather than written; nullSafe() wraps the adapter to emit a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in options order; null values are kept or dropped according
        // to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("receiveTime")
        nullableLongAdapter.toJson(writer, value.receiveTime)
        writer.name("@class")
        nullableStringAdapter.toJson(writer, value.actionClass)
        writer.name("isAgent")
        booleanAdapter.toJson(writer, value.isAgent)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, value.conversationId)
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value.messageId)
        writer.name("links")
        nullableListOfStringAdapter.toJson(writer, value.links)
        writer.name("taskId")
        nullableStringAdapter.toJson(writer, value.taskId)
        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)
        writer.name("sendTime")
        nullableLongAdapter.toJson(writer, value.sendTime)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("actionMessage")
        // The nested object is written by its own adapter, so its fields follow that adapter's
        // rules.
        contactSupportAcknowledgementMessageActionMessageDataAdapter.toJson(writer,
            value.actionMessage)
        writer.endObject()
    }
}
