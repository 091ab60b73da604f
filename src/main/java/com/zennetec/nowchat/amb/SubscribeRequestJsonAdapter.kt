/*
 * Converts SubscribeRequest to and from a JSON object keyed clientId, subscription and channel,
 * using one String adapter from Moshi for all three. Reading gathers each key into a nullable
 * local and skips unknown keys. After the closing brace it constructs the request from the two
 * constructor fields. It then applies channel separately, because channel is a body property with
 * its own default.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscribeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "subscription",
      "channel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * Capacity 38 is the label length: 21 for the prefix, 16 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscribeRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscribeRequest {
    var clientId: String? = null
    var subscription: String? = null
    var channel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> subscription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscription",
            "subscription", reader)
        // A channel key that is present but null throws, while a missing channel key is allowed.
        2 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscribeRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        subscription = subscription ?: throw Util.missingProperty("subscription", "subscription",
            reader)
    ).apply {
      // Without a channel key the default /meta/subscribe stays; with one, such as "/meta/other",
      // the read value replaces the default.
      this.channel = channel ?: this.channel
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscribeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("subscription")
    stringAdapter.toJson(writer, value_.subscription)
    // Channel is always written, so the output carries it even when it was never set.
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }
}
