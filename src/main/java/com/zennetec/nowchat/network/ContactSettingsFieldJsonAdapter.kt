/*
 * Converts ContactSettingsField to and from a JSON object with the keys label and value. Reading
 * walks the object's names, matches each against a fixed option list and decodes both strings
 * through one shared nullable string adapter. Writing emits both keys in the same order, even when
 * their values are null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactSettingsFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactSettingsField>() {
  /**
   * The position of each name here sets its branch number in fromJson: label is 0 and value is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "label")

  override fun toString(): String {
    return buildString(42) {
      append("GeneratedJsonAdapter(").append("ContactSettingsField").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ContactSettingsField {
    var label: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is decoded twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Keys that are missing keep their initial null, so an empty object {} yields
    // ContactSettingsField(null, null).
    return ContactSettingsField(
        label = label,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactSettingsField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
