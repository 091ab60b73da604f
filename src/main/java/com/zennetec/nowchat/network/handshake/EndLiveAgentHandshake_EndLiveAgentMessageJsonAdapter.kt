/*
 * Converts EndLiveAgentMessage to and from a JSON object with Moshi. fromJson matches each name
 * against options, decodes the value with the adapter for that property, and clears one bit in
 * mask0 per property found. If all six properties were found, it calls the ordinary constructor.
 * Otherwise it calls the Kotlin defaults constructor through reflection, so missing properties
 * take their declared defaults. That constructor is looked up once and kept in constructorRef.
 * toJson always writes the same six names, in a fixed order.
 */
package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake.CancelLiveAgentActionMessage
import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake.EndLiveAgentMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndLiveAgentHandshake_EndLiveAgentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EndLiveAgentMessage>() {
  /**
   * A name's position in this list is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversationId", "sessionId",
      "messageId", "direction", "sendTime", "actionMessage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "conversationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "sendTime")

  private val cancelLiveAgentActionMessageAdapter:
      JsonAdapter<CancelLiveAgentActionMessage> = moshi.adapter(CancelLiveAgentActionMessage::class.java,
      emptySet(), "actionMessage")

  /**
   * Holds the reflective lookup so it runs only once. Threads that race here may each do the
   * lookup, but they all store the same declared constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EndLiveAgentMessage>? = null

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("EndLiveAgentHandshake.EndLiveAgentMessage").append(')') }

  public override fun fromJson(reader: JsonReader): EndLiveAgentMessage {
    var conversationId: String? = null
    var sessionId: String? = null
    var messageId: String? = null
    var direction: String? = null
    // The 0 here is only a placeholder. Unless bit 0x10 is cleared, the constructor's default
    // replaces it.
    var sendTime: Long = 0
    var actionMessage: CancelLiveAgentActionMessage? = null
    // A property's bit stays set while it is absent, so the constructor defaults fill it in.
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
          // A JSON null is accepted for conversationId and sessionId and still clears the bit, so
          // an explicit null overrides any default.
          conversationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null for messageId, direction, sendTime or actionMessage throws the exception
          // built by Util.unexpectedNull. It does not fall back to the default.
          messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
              "messageId", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          sendTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendTime", "sendTime", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          actionMessage = cancelLiveAgentActionMessageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actionMessage", "actionMessage", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 5 stand for the six properties. Clearing all of them from -1 leaves 0xffffffc0. If
    // sessionId alone is missing, mask0 is 0xffffffc2 and the else branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All properties were present.
      return EndLiveAgentMessage(
          conversationId = conversationId,
          sessionId = sessionId,
          messageId = messageId as String,
          direction = direction as String,
          sendTime = sendTime,
          actionMessage = actionMessage as CancelLiveAgentActionMessage
      )
    } else {
      // The parameter list is the six property types, then an Int bitmask, then the marker type.
      // This is the shape of the constructor Kotlin generates for default arguments.
      val localConstructor: Constructor<EndLiveAgentMessage> = this.constructorRef
          ?: EndLiveAgentMessage::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
              CancelLiveAgentActionMessage::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the constructor which arguments to replace with defaults. The
      // final null fills the marker slot.
      return localConstructor.newInstance(
          conversationId,
          sessionId,
          messageId,
          direction,
          sendTime,
          actionMessage,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EndLiveAgentMessage?) {
    if (value_ == null) {
      // A null top-level value is rejected. Callers that need nulls must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are written every time. The two nullable values are handed to the writer even
    // when they are null.
    writer.name("conversationId")
    nullableStringAdapter.toJson(writer, value_.conversationId)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.name("sendTime")
    longAdapter.toJson(writer, value_.sendTime)
    writer.name("actionMessage")
    cancelLiveAgentActionMessageAdapter.toJson(writer, value_.actionMessage)
    writer.endObject()
  }
}
