/*
 * Converts JSON objects to and from VirtualAgentProfile through Moshi, mapping the single "avatar"
 * key with a nullable-string adapter. Reading skips unknown keys and leaves avatar null when the
 * key is missing or its value is null. Writing always emits the key, even when the value is null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VirtualAgentProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualAgentProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("avatar")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatar")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VirtualAgentProfile").append(')') }

  override fun fromJson(reader: JsonReader): VirtualAgentProfile {
    var avatar: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Index 0 is "avatar", the only name in options.
        0 -> avatar = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return VirtualAgentProfile(
        avatar = avatar
    )
  }

  /**
   * A null profile throws rather than writing JSON null; wrap the adapter with nullSafe() to allow
   * it.
   */
  override fun toJson(writer: JsonWriter, profile: VirtualAgentProfile?) {
    if (profile == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, profile.avatar)
    writer.endObject()
  }
}
