/*
 * Reads and writes ContactSettings as a JSON object with the keys status, email and phone. Status
 * goes through a nullable Boolean adapter. Email and phone share one adapter for
 * ContactSettingsField taken from the Moshi instance, so each nested object is parsed by whatever
 * Moshi supplies for that type. Unknown keys are skipped, absent keys stay null, and writing
 * always emits all three keys in the same order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "email", "phone")

  /**
   * javaObjectType asks for the boxed Boolean type, which Moshi maps to an adapter that accepts
   * JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "status")

  /**
   * One adapter serves both email and phone; the "email" name passed here is used only to label
   * error messages.
   */
  private val nullableContactSettingsFieldAdapter: JsonAdapter<ContactSettingsField?> =
      moshi.adapter<ContactSettingsField?>(ContactSettingsField::class.java, emptySet(), "email")

  override fun toString(): String {
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("ContactSettings").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ContactSettings {
    var status: Boolean? = null
    var email: ContactSettingsField? = null
    var phone: ContactSettingsField? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = nullableBooleanAdapter.fromJson(reader)
        1 -> email = nullableContactSettingsFieldAdapter.fromJson(reader)
        // Fields may arrive in any order, and each key is stored in its own variable until the
        // object closes.
        2 -> phone = nullableContactSettingsFieldAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ContactSettings(
        status = status,
        email = email,
        phone = phone
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, value_.status)
    writer.name("email")
    nullableContactSettingsFieldAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableContactSettingsFieldAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
