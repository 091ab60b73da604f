/*
 * Converts LiveAgentMessage objects to and from eight-key JSON objects for Moshi. Reading matches
 * each key by its index in options and decodes values through two shared delegate adapters, one
 * for strings and one for the sendTime long. It rejects explicit nulls and records in a bit mask
 * whether direction and deviceType were present. Writing emits all eight keys in a fixed order and
 * refuses a null value.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter para [LiveAgentMessage].
 */
class LiveAgentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LiveAgentMessage>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * would send values into the wrong branch of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "messageId",
        "taskId",
        "sessionId",
        "conversationId",
        "text",
        "sendTime",
        "direction",
        "deviceType",
    )

    /**
     * One String adapter is shared by every text field and one Long adapter serves sendTime.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "messageId")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "sendTime")

    @Volatile
    private var constructorRef: Constructor<LiveAgentMessage>? = null

    override fun toString(): String {
        // The capacity 38 is exactly the length of the text appended below.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("LiveAgentMessage").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): LiveAgentMessage {
        reader.beginObject()

        var messageId: String? = null
        var taskId: String? = null
        var sessionId: String? = null
        var conversationId: String? = null
        var text: String? = null
        var sendTime: Long? = null
        var direction: String? = null
        var deviceType: String? = null
        // Los bits a 1 marcan los parámetros que usan su valor por defecto.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key is caught later by
                // missingProperty.
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                1 -> taskId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "taskId", reader)
                2 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                3 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversationId", reader)
                4 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                5 -> sendTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendTime", "sendTime", reader)
                6 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                    // Clearing bit 6 records that direction was supplied and needs no default.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // If both optional keys arrived, mask is -1 & ~0x40 & ~0x80 = 0xFFFFFF3F, so the plain
        // constructor can be used. If only direction arrived, mask stays 0xFFFFFFBF and the
        // reflective path runs.
        if (mask == 0xFFFFFF3F.toInt()) {
            return LiveAgentMessage(
                messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                taskId = taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                sendTime = sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
                direction = direction as String,
                deviceType = deviceType as String,
            )
        }

        // The extra Int and marker parameters select the constructor whose mask argument makes the
        // class supply defaults for the parameters whose bits are still set.
        val localConstructor = constructorRef ?: LiveAgentMessage::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            java.lang.Long.TYPE,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Missing required keys still throw before the call. Direction and deviceType may be null
        // here, and their set mask bits tell the constructor to replace them.
        return localConstructor.newInstance(
            messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
            sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
            direction,
            deviceType,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveAgentMessage?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Direction and deviceType are always written, so output read back takes the
        // plain-constructor path.
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("taskId")
        stringAdapter.toJson(writer, value.taskId)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("conversationId")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("sendTime")
        longAdapter.toJson(writer, value.sendTime)
        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }
}
