/*
 * Maps UnsubscribeRequest to and from a JSON object with clientId, subscription and channel, all
 * handled by a single Moshi String adapter. fromJson fills nullable locals by key index and skips
 * unrecognized keys. clientId and subscription must be present and non-null, while channel is
 * optional and is assigned after construction. toJson always writes all three keys in the same
 * order.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnsubscribeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnsubscribeRequest>() {
  /**
   * selectName returns these positions, so branch 0 is clientId, 1 is subscription and 2 is
   * channel.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "subscription",
      "channel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * Capacity 40 matches the label: 21 prefix characters, 18 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UnsubscribeRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): UnsubscribeRequest {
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
    // A missing clientId or subscription throws a missing-property error naming the absent key.
    return UnsubscribeRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        subscription = subscription ?: throw Util.missingProperty("subscription", "subscription",
            reader)
    ).apply {
      // An absent channel keeps /meta/unsubscribe rather than becoming null.
      this.channel = channel ?: this.channel
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnsubscribeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("subscription")
    stringAdapter.toJson(writer, value_.subscription)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }
}
