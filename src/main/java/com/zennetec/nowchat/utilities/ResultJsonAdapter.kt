/*
 * Converts Result to and from a four-field JSON object with Moshi's Boolean and String adapters.
 * fromJson matches keys through a prebuilt options table, holds values in locals, skips unknown
 * keys and checks for missing fields only after the closing brace; toJson writes the fields in a
 * fixed order.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Result>() {
  /**
   * Indexes 0 to 3 returned by selectName follow this order, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isImage", "mediaUrl", "name",
      "state")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isImage")

  /**
   * Shared by all three string fields; mediaUrl only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mediaUrl")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Result").append(')') }

  /**
   * For {"name":"a","x":1,"isImage":true,"mediaUrl":"u","state":"s"} the keys map to 2, -1, 0, 1,
   * 3; x is skipped and a Result is built.
   */
  override fun fromJson(reader: JsonReader): Result {
    var isImage: Boolean? = null
    var mediaUrl: String? = null
    var name: String? = null
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; an absent key fails later in the Result
        // builder.
        0 -> isImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isImage",
            "isImage", reader)
        1 -> mediaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaUrl",
            "mediaUrl", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Result(
        isImage = isImage ?: throw Util.missingProperty("isImage", "isImage", reader),
        mediaUrl = mediaUrl ?: throw Util.missingProperty("mediaUrl", "mediaUrl", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isImage")
    booleanAdapter.toJson(writer, value_.isImage)
    writer.name("mediaUrl")
    stringAdapter.toJson(writer, value_.mediaUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
