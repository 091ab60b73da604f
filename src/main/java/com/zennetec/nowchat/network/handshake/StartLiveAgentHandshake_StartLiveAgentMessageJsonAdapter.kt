/*
 * Converts a StartLiveAgentMessage to and from a JSON object with six keys. Reading matches each
 * key against a fixed name table and decodes it with the adapter for its type. It also clears one
 * bit in a mask for each key seen. After the object closes, the mask picks either the plain
 * constructor or a cached reflective constructor that fills in defaults for absent keys. Writing
 * emits all six keys in a fixed order.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class StartLiveAgentHandshake_StartLiveAgentMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartLiveAgentHandshake.StartLiveAgentMessage>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson: sessionId is 0
   * and richControl is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "conversationId",
      "messageId", "direction", "sendTime", "richControl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "sessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "messageId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "sendTime")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "richControl")

  /**
   * Holds the defaults constructor after its first lookup, so later reads skip
   * getDeclaredConstructor; volatile so a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef:
      Constructor<StartLiveAgentHandshake.StartLiveAgentMessage>? = null

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("StartLiveAgentHandshake.StartLiveAgentMessage").append(')') }

  override fun fromJson(reader: JsonReader): StartLiveAgentHandshake.StartLiveAgentMessage {
    // Starts at 0L so a value can be passed even when sendTime is absent; in that case its mask
    // bit stays set and the defaults constructor applies the declared default instead.
    var sendTime: Long? = 0L
    reader.beginObject()
    // Starts with all 32 bits set; each known key read clears its own bit, from 0x1 for sessionId
    // up to 0x20 for richControl, so a bit still set marks a key missing from the JSON.
    var mask0 = -1
    var sessionId: String? = null
    var conversationId: String? = null
    var messageId: String? = null
    var direction: String? = null
    var richControl: Map<String, Any>? = null
    while (reader.hasNext()) {
      // A key not in options yields -1 and is skipped along with its value, so unknown keys never
      // fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sessionId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and (0x1.inv()).toInt()
        }
        1 -> {
          conversationId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and (0x2.inv()).toInt()
        }
        2 -> {
          // An explicit JSON null for messageId throws instead of being stored; direction and
          // sendTime behave the same, while sessionId, conversationId and richControl accept null.
          messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
              "messageId", reader)

          mask0 = mask0 and (0x4.inv()).toInt()
        }
        3 -> {
          direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
              "direction", reader)

          mask0 = mask0 and (0x8.inv()).toInt()
        }
        4 -> {
          sendTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendTime",
              "sendTime", reader)

          mask0 = mask0 and (0x10.inv()).toInt()
        }
        5 -> {
          richControl = nullableMapOfStringAnyAdapter.fromJson(reader)

          mask0 = mask0 and (0x20.inv()).toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was present. Example: JSON
    // lacking sessionId leaves bit 0 set, so mask0 is 0xffffffc1 and the reflective path runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StartLiveAgentHandshake.StartLiveAgentMessage(
          sessionId = sessionId,
          conversationId = conversationId,
          messageId = messageId as String,
          direction = direction as String,
          sendTime = sendTime!!,
          richControl = richControl
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StartLiveAgentHandshake.StartLiveAgentMessage> =
        this.constructorRef ?:
        StartLiveAgentHandshake.StartLiveAgentMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the defaults constructor which arguments to replace with their declared
    // defaults; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        sessionId,
        conversationId,
        messageId,
        direction,
        sendTime,
        richControl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, message: StartLiveAgentHandshake.StartLiveAgentMessage?) {
    // Null input throws; callers that need to write null must wrap this adapter with nullSafe().
    if (message == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including the nullable ones, in the same order as options.
    writer.beginObject()
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, message.sessionId)

    writer.name("conversationId")
    nullableStringAdapter.toJson(writer, message.conversationId)

    writer.name("messageId")
    stringAdapter.toJson(writer, message.messageId)

    writer.name("direction")
    stringAdapter.toJson(writer, message.direction)

    writer.name("sendTime")
    longAdapter.toJson(writer, message.sendTime)

    writer.name("richControl")
    nullableMapOfStringAnyAdapter.toJson(writer, message.richControl)

    writer.endObject()
  }
}
