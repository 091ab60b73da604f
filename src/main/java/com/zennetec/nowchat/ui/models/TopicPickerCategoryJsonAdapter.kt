/*
 * Converts TopicPickerCategory to and from a JSON object with "label" and "topics" keys. Each
 * key's value is handled by a Moshi adapter that is built once in the constructor. fromJson
 * collects the fields while scanning keys in any order and builds the object only after the
 * closing brace. toJson writes both keys in a fixed order.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class TopicPickerCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicPickerCategory>() {
  /**
   * The index order must match the branches in fromJson: 0 is label and 1 is topics.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "topics")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "label")

  private val listOfOptionOfStringAdapter: JsonAdapter<List<Option<String>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Option::class.java, String::class.java)), emptySet(), "topics")

  /**
   * The capacity of 41 is exactly the length of "GeneratedJsonAdapter(TopicPickerCategory)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TopicPickerCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): TopicPickerCategory {
    var label: String? = null
    var topics: List<Option<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit null both leave label as null.
        0 -> label = nullableStringAdapter.fromJson(reader)
        // An explicit null for topics throws right away, while an absent topics key is reported
        // only after the object ends.
        1 -> topics = listOfOptionOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topics", "topics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so unexpected fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a duplicated key appears, the last value read wins, because each branch simply overwrites
    // its variable.
    return TopicPickerCategory(
        label = label,
        topics = topics ?: throw Util.missingProperty("topics", "topics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TopicPickerCategory?) {
    if (value == null) {
      // A null value is rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("topics")
    listOfOptionOfStringAdapter.toJson(writer, value.topics)
    writer.endObject()
  }
}
