/*
 * Reads and writes CancelTopicMessage as JSON, with each field delegated to a Moshi adapter that
 * is built once per instance. fromJson records in a bit mask which keys were present. It then
 * calls either the primary constructor or the Kotlin defaults constructor, so missing fields take
 * their declared defaults. toJson writes the six keys in declaration order.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class CancelTopicMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CancelTopicMessage>() {
  /**
   * The index of each name sets its branch in fromJson, running from 0 for sessionId to 5 for
   * richControl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "conversationId",
      "messageId", "direction", "sendTime", "richControl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sendTime")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "richControl")

  /**
   * Caches the reflected defaults constructor. It is volatile so other threads see the lookup, and
   * a race between threads only repeats that lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CancelTopicMessage>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CancelTopicMessage").append(')') }

  override fun fromJson(reader: JsonReader): CancelTopicMessage {
    var sessionId: String? = null
    var conversationId: String? = null
    var messageId: String? = null
    var direction: String? = null
    // This value is never used if the key is absent, because the mask bit stays set and the
    // default current time is used instead.
    var sendTime: Long? = 0L
    var richControl: Map<String, Any>? = null
    // Every bit starts set, and reading a field clears its bit (1, 2, 4, 8, 16 or 32). Any bit
    // still set means that field takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the name and the value so the reader stays in step for the next key.
          reader.skipValue()
        }
        0 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          conversationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // A JSON null throws here instead of falling back to the random id.
          messageId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("messageId", "messageId", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          direction = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("direction", "direction", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          sendTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendTime",
              "sendTime", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          richControl = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing the six low bits gives -64, so every key was seen. For
    // example, if only richControl is missing, the mask is -32 and the reflective path is taken.
    if (mask0 == -64) {
      // All parameters with defaults are present.
      @Suppress("UNCHECKED_CAST")
      return CancelTopicMessage(
          sessionId = sessionId,
          conversationId = conversationId,
          messageId = messageId as String,
          direction = direction as String,
          sendTime = sendTime as Long,
          richControl = richControl
        )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: CancelTopicMessage::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        java.lang.Long.TYPE,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The mask tells the constructor which slots to fill with defaults, and the trailing null
    // fills the marker parameter.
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

  override fun toJson(writer: JsonWriter, value_: CancelTopicMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("conversationId")
    nullableStringAdapter.toJson(writer, value_.conversationId)
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.name("sendTime")
    longAdapter.toJson(writer, value_.sendTime)
    writer.name("richControl")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.richControl)
    writer.endObject()
  }
}
