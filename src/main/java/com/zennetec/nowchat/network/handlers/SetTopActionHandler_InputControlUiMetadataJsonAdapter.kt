/*
 * Moshi adapter for InputControlUiMetadata, whose one field is the optional options list. Each
 * list element is parsed by the List<TopButtonConfig> adapter that the given Moshi supplies.
 * Unknown member names are skipped, and a missing or null options key gives options = null rather
 * than an error.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.network.TopButtonConfig
import com.zennetec.nowchat.network.handlers.SetTopActionHandler.InputControlUiMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SetTopActionHandler_InputControlUiMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InputControlUiMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  private val nullableListOfTopButtonConfigAdapter: JsonAdapter<List<TopButtonConfig>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopButtonConfig::class.java),
      emptySet(), "options")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("SetTopActionHandler.InputControlUiMetadata").append(')') }

  override fun fromJson(reader: JsonReader): InputControlUiMetadata {
    var options: List<TopButtonConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The local variable options shadows the field, so this.options is needed to pass the name
      // table rather than the list being built.
      when (reader.selectName(this.options)) {
        0 -> options = nullableListOfTopButtonConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {"other": 1}, the loop skips the only member and this returns
    // InputControlUiMetadata(null).
    return InputControlUiMetadata(
        options = options
    )
  }

  override fun toJson(writer: JsonWriter, value_: InputControlUiMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    nullableListOfTopButtonConfigAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
