/*
 * Converts ActionMessage to and from a JSON object with a single string field. fromJson walks the
 * object's names against the options table, keeps the value of actionMessageType, skips every
 * other name and value, and throws if the field is null or absent. toJson writes exactly that one
 * field and rejects a null message.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ActionMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionMessageType")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, setOf(), "actionMessageType")

  override fun toString(): String {
    return buildString(35) {
      append("GeneratedJsonAdapter(").append("ActionMessage").append(')') }
  }

  override fun fromJson(reader: JsonReader): ActionMessage {
    var actionMessageType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for actionMessageType and -1 for any other name, and a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          actionMessageType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actionMessageType", "actionMessageType", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field throws instead of taking a default, so reading {} fails.
    return ActionMessage(
        actionMessageType = actionMessageType ?:
            throw Util.missingProperty("actionMessageType", "actionMessageType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionMessageType")
    stringAdapter.toJson(writer, value_.actionMessageType)
    writer.endObject()
  }
}
