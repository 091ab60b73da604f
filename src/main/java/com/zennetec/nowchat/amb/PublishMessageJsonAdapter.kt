/*
 * Converts PublishMessage to and from a JSON object keyed channel, clientId and data, passing the
 * values to String and Any adapters obtained from Moshi. Reading collects each key into a nullable
 * local and ignores unknown keys. It builds the object only after the closing brace, and only if
 * all three keys were seen. Writing emits the three keys in a fixed order.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishMessage>() {
  /**
   * Key order defines the indices 0, 1 and 2 that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel",
      "clientId",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  /**
   * Capacity 36 equals the label length: 21 for the prefix, 14 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PublishMessage").append(')')
    }

  override fun fromJson(reader: JsonReader): PublishMessage {
    var channel: String? = null
    var clientId: String? = null
    var data_: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        // An explicit JSON null throws here, unlike an absent key, which fails after the loop; a
        // repeated key keeps its last value.
        2 -> data_ = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublishMessage(
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublishMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
