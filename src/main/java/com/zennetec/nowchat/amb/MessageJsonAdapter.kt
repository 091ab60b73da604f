/*
 * Maps the JSON object of a Bayeux message to `Message` and back, one field per key, with the
 * nested value types handed to adapters obtained from the shared `Moshi` instance. Reading
 * collects all eight keys into locals in whatever order they arrive, then builds `Message` in one
 * of two ways. If all three of `subscription`, `successful` and `error` were present, it calls the
 * plain constructor. Otherwise it calls, by reflection, the constructor that applies Kotlin
 * default values. Writing always emits the same eight keys in a fixed order.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * Key order here fixes the indexes that `selectName` returns in `fromJson`, so reordering these
   * names means renumbering the `when` branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "clientId",
      "subscription", "successful", "error", "data", "ext", "advice")

  /**
   * Shared by `channel`, `clientId`, `subscription` and `error`; the map adapter below likewise
   * serves both `data` and `ext`.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channel")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "successful")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

  private val nullableAdviceAdapter: JsonAdapter<Advice?> = moshi.adapter(Advice::class.java,
      emptySet(), "advice")

  /**
   * Cached after the first lookup; if two threads race, both store the same constructor, so the
   * only cost is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Message>? = null

  override fun toString(): String = StringBuilder(29)
      .append("GeneratedJsonAdapter(").append("Message").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): Message {
    reader.beginObject()
    // Every bit starts set, meaning "use the parameter's default value". Only the `subscription`
    // (bit 2, value 4), `successful` (bit 3, value 8) and `error` (bit 4, value 16) branches clear
    // a bit.
    var mask0 = -1
    var channel: String? = null
    var clientId: String? = null
    var subscription: String? = null
    var successful: Boolean? = null
    var error: String? = null
    var data: Map<String, Any>? = null
    var ext: Map<String, Any>? = null
    var advice: Advice? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in `options` are skipped together with their values, so unknown fields never
          // fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> channel = nullableStringAdapter.fromJson(reader)
        1 -> clientId = nullableStringAdapter.fromJson(reader)
        2 -> {
          subscription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          successful = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
        6 -> ext = nullableMapOfStringAnyAdapter.fromJson(reader)
        7 -> advice = nullableAdviceAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -1 with bits 4, 8 and 16 cleared is -29, meaning all three defaultable keys were seen.
    // Example: a reply without `error` leaves -13, so the reflective path is taken and `error`
    // gets its declared default.
    if (mask0 == -29) {
      return Message(channel, clientId, subscription, successful, error, data, ext, advice)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Message> = this.constructorRef ?:
      Message::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          MutableMap::class.java, MutableMap::class.java, Advice::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which arguments to replace with defaults. The
      // final `null` fills the marker parameter.
      return localConstructor.newInstance(
          channel,
          clientId,
          subscription,
          successful,
          error,
          data,
          ext,
          advice,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, message: Message?) {
    if (message == null) {
      // A null value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("channel")
      this.nullableStringAdapter.toJson(writer, message.channel)
      writer.name("clientId")
      this.nullableStringAdapter.toJson(writer, message.clientId)
      writer.name("subscription")
      this.nullableStringAdapter.toJson(writer, message.subscription)
      writer.name("successful")
      this.nullableBooleanAdapter.toJson(writer, message.successful)
      writer.name("error")
      this.nullableStringAdapter.toJson(writer, message.error)
      writer.name("data")
      this.nullableMapOfStringAnyAdapter.toJson(writer, message.data)
      writer.name("ext")
      this.nullableMapOfStringAnyAdapter.toJson(writer, message.ext)
      writer.name("advice")
      this.nullableAdviceAdapter.toJson(writer, message.advice)
      writer.endObject()
    }
  }
}
