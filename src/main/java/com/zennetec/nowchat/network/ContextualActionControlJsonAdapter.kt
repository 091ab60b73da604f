/*
 * Converts a ContextualActionControl to and from a JSON object with the keys "uiType" and
 * "uiMetadata", using adapters taken from the given Moshi instance. Reading matches each key
 * against options by index, passes each value to the adapter for its type and skips keys it does
 * not know. uiType may be missing or null. uiMetadata must be present and non-null, or reading
 * throws.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContextualActionControlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContextualActionControl>() {
  /**
   * The order of these names sets the indices 0 and 1 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uiType", "uiMetadata")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uiType")

  private val uiMetadataAdapter: JsonAdapter<UiMetadata> = moshi.adapter(UiMetadata::class.java, emptySet(),
      "uiMetadata")

  public override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ContextualActionControl").append(')') }

  public override fun fromJson(reader: JsonReader): ContextualActionControl {
    var uiType: String? = null
    var uiMetadata: UiMetadata? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uiType = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null fails here at once. A missing key is caught only after the loop,
        // when the object is built.
        1 -> uiMetadata = uiMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiMetadata",
            "uiMetadata", reader)
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContextualActionControl(
      uiType = uiType,
      uiMetadata = uiMetadata ?: throw Util.missingProperty("uiMetadata", "uiMetadata", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContextualActionControl?) {
    if (value_ == null) {
      // Null top-level values are refused here, so callers that need them must use the nullSafe()
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uiType")
    nullableStringAdapter.toJson(writer, value_.uiType)
    writer.name("uiMetadata")
    uiMetadataAdapter.toJson(writer, value_.uiMetadata)
    writer.endObject()
  }
}
