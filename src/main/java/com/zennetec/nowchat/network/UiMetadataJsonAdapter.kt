package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UiMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inputControls")

  private val listOfInputControlAdapter: JsonAdapter<List<InputControl>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InputControl::class.java),
      emptySet(), "inputControls")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UiMetadata").append(')') }

  override fun fromJson(reader: JsonReader): UiMetadata {
    var inputControls: List<InputControl>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "inputControls" throws right away, since the property is
        // non-null.
        0 -> inputControls = listOfInputControlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inputControls", "inputControls", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both skipped so unknown fields do not break the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, missingProperty throws, so a parsed UiMetadata always has a list,
    // though it may be empty.
    return UiMetadata(
        inputControls = inputControls ?: throw Util.missingProperty("inputControls",
            "inputControls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UiMetadata?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(); a null here throws instead of writing JSON
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inputControls")
    listOfInputControlAdapter.toJson(writer, value_.inputControls)
    writer.endObject()
  }
}
