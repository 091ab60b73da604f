/*
 * Converts AMBClient.MessageWrapper to and from a JSON object with keys isSubscriptionMessage and
 * message. Both fields go through adapters looked up from the given Moshi instance, so how a
 * Message is encoded depends on what is registered there. Reading accepts keys in any order, skips
 * unknown ones and fails when either field is null or absent; writing emits both keys in the same
 * fixed order.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AMBClient_MessageWrapperJsonAdapter(moshi: Moshi): JsonAdapter<AMBClient.MessageWrapper>() {
    /**
     * The order here fixes what selectName returns: 0 for isSubscriptionMessage, 1 for message,
     * and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isSubscriptionMessage", "message")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSubscriptionMessage")
    private val messageAdapter:JsonAdapter<Message> =
        moshi.adapter(Message::class.java, emptySet(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AMBClient.MessageWrapper" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): AMBClient.MessageWrapper = reader.run {
        var isSubscriptionMessage: Boolean? = null
        var message: Message? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null throws at once, naming the field and the reader's path.
                0 -> isSubscriptionMessage = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "isSubscriptionMessage",
                            "isSubscriptionMessage",
                            reader
                        )
                1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue also skips nested objects or arrays, so unknown keys of any shape
                    // are ignored.
                    skipValue()
                }
            }
        }
        endObject()
        // Absent keys are detected only after the whole object is read; an object holding only
        // message fails here on isSubscriptionMessage.
        return AMBClient.MessageWrapper(
            isSubscriptionMessage = isSubscriptionMessage ?: throw Util.missingProperty(
                "isSubscriptionMessage",
                "isSubscriptionMessage",
                reader
            ),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AMBClient.MessageWrapper?): Unit = writer.run {
        if (value_ == null) {
            // Null values are rejected; a nullable adapter comes from nullSafe(), as the message
            // says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("isSubscriptionMessage")
        booleanAdapter.toJson(writer, value_.isSubscriptionMessage)
        name("message")
        messageAdapter.toJson(writer, value_.message)
        endObject()
    }
}
