/*
 * Moshi adapter that reads and writes an InputControl object with the optional fields uiType and
 * uiMetadata. Any other member names are skipped. A key that is absent leaves its field null, so
 * {} parses to InputControl(null, null). Parsing of the nested uiMetadata object is handed to the
 * adapter that the given Moshi returns for InputControlUiMetadata.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.network.handlers.SetTopActionHandler.InputControl
import com.zennetec.nowchat.network.handlers.SetTopActionHandler.InputControlUiMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetTopActionHandler_InputControlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InputControl>() {
  /**
   * The order of names here sets the indexes 0 and 1 that selectName returns to the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uiType", "uiMetadata")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uiType")

  private val nullableInputControlUiMetadataAdapter: JsonAdapter<InputControlUiMetadata?> =
      moshi.adapter(InputControlUiMetadata::class.java, emptySet(), "uiMetadata")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SetTopActionHandler.InputControl").append(')') }

  override fun fromJson(reader: JsonReader): InputControl {
    var uiType: String? = null
    var uiMetadata: InputControlUiMetadata? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. If a key appears twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> uiType = nullableStringAdapter.fromJson(reader)
        1 -> uiMetadata = nullableInputControlUiMetadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InputControl(
        uiType = uiType,
        uiMetadata = uiMetadata
    )
  }

  /**
   * Only a non-null value can be written; nullable uses must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: InputControl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uiType")
    nullableStringAdapter.toJson(writer, value_.uiType)
    writer.name("uiMetadata")
    nullableInputControlUiMetadataAdapter.toJson(writer, value_.uiMetadata)
    writer.endObject()
  }
}
