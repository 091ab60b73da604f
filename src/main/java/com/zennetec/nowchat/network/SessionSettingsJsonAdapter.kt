/*
 * Converts SessionSettings to and from a JSON object with Moshi. The field adapters are fetched
 * from the Moshi instance once, at construction, and reused on every call. fromJson matches each
 * key against a fixed name table by index, keeps the last value read for each key, and skips keys
 * it does not know. It then builds SessionSettings with any absent key left null. toJson always
 * emits the same five names in a fixed order, passing nulls through to the field adapters.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class SessionSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<SessionSettings>() {
  /**
   * The position of each name here is the index selectName returns, so fromJson's branches 0 to 4
   * depend on this order and must change with it.
   */
  private val options = JsonReader.Options.of("virtualAgentProfile",
      "contactSettings", "voiceEnabled", "textDirection", "liveAgentEnabled")

  private val nullableVirtualAgentProfileAdapter =
      moshi.adapter<VirtualAgentProfile?>(VirtualAgentProfile::class.java, emptySet(),
      "virtualAgentProfile")

  private val nullableContactSettingsAdapter =
      moshi.adapter<ContactSettings?>(ContactSettings::class.java, emptySet(), "contactSettings")

  /**
   * Both voiceEnabled and liveAgentEnabled use this adapter; javaObjectType gives the boxed
   * Boolean so a JSON null can be held.
   */
  private val nullableBooleanAdapter =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "voiceEnabled")

  private val nullableStringAdapter =
      moshi.adapter<String?>(String::class.java, emptySet(), "textDirection")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("SessionSettings").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SessionSettings {
    // Every field starts null, so a key missing from the JSON becomes null in the result and is
    // never rejected.
    var virtualAgentProfile: VirtualAgentProfile? = null
    var contactSettings: ContactSettings? = null
    var voiceEnabled: Boolean? = null
    var textDirection: String? = null
    var liveAgentEnabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For the key "textDirection", selectName returns 3. If a key appears twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> virtualAgentProfile = nullableVirtualAgentProfileAdapter.fromJson(reader)
        1 -> contactSettings = nullableContactSettingsAdapter.fromJson(reader)
        2 -> voiceEnabled = nullableBooleanAdapter.fromJson(reader)
        3 -> textDirection = nullableStringAdapter.fromJson(reader)
        4 -> liveAgentEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is validated here, so an object with no known keys yields a SessionSettings whose
    // properties are all null.
    return SessionSettings(
        virtualAgentProfile = virtualAgentProfile,
        contactSettings = contactSettings,
        voiceEnabled = voiceEnabled,
        textDirection = textDirection,
        liveAgentEnabled = liveAgentEnabled
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SessionSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These names match the options table, so output written here reads back through fromJson.
    writer.name("virtualAgentProfile")
    nullableVirtualAgentProfileAdapter.toJson(writer, value_.virtualAgentProfile)

    writer.name("contactSettings")
    nullableContactSettingsAdapter.toJson(writer, value_.contactSettings)

    writer.name("voiceEnabled")
    nullableBooleanAdapter.toJson(writer, value_.voiceEnabled)

    writer.name("textDirection")
    nullableStringAdapter.toJson(writer, value_.textDirection)

    writer.name("liveAgentEnabled")
    nullableBooleanAdapter.toJson(writer, value_.liveAgentEnabled)
    writer.endObject()
  }
}
