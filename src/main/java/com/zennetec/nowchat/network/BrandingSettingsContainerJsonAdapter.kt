/*
 * Reads and writes BrandingSettingsContainer as a JSON object whose four keys each hold a nested
 * section. It does not parse those sections itself: each value is passed to an adapter looked up
 * from Moshi for that type at construction, so those adapters decide each section's shape. Unknown
 * keys are skipped, and missing ones leave the matching property null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandingSettingsContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandingSettingsContainer>() {
  /**
   * Positions 0 to 3 match the when branches in fromJson; "contactSettings" at index 2 goes to
   * branch 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("virtualAgentProfile", "contactMenuSettings",
      "contactSettings", "brandingProperties")

  /**
   * The four nested adapters are resolved once when this adapter is built and reused on every
   * call, so a type Moshi cannot adapt fails here rather than mid-parse.
   */
  private val nullableVirtualAgentProfileAdapter: JsonAdapter<VirtualAgentProfile?> =
      moshi.adapter(VirtualAgentProfile::class.java, emptySet(), "virtualAgentProfile")

  private val nullableContactMenuSettingsAdapter: JsonAdapter<ContactMenuSettings?> =
      moshi.adapter(ContactMenuSettings::class.java, emptySet(), "contactMenuSettings")

  private val nullableContactSettingsAdapter: JsonAdapter<ContactSettings?> =
      moshi.adapter(ContactSettings::class.java, emptySet(), "contactSettings")

  private val nullableBrandingPropertiesAdapter: JsonAdapter<BrandingProperties?> =
      moshi.adapter(BrandingProperties::class.java, emptySet(), "brandingProperties")

  override fun fromJson(reader: JsonReader): BrandingSettingsContainer {
    var virtualAgentProfile: VirtualAgentProfile? = null
    var contactMenuSettings: ContactMenuSettings? = null
    var contactSettings: ContactSettings? = null
    var brandingProperties: BrandingProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> virtualAgentProfile = this.nullableVirtualAgentProfileAdapter.fromJson(reader)
        1 -> contactMenuSettings = this.nullableContactMenuSettingsAdapter.fromJson(reader)
        2 -> contactSettings = this.nullableContactSettingsAdapter.fromJson(reader)
        3 -> brandingProperties = this.nullableBrandingPropertiesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops an unmatched key together with its whole value, however deeply nested, so extra
          // sections do not break the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandingSettingsContainer(
        virtualAgentProfile = virtualAgentProfile,
        contactMenuSettings = contactMenuSettings,
        contactSettings = contactSettings,
        brandingProperties = brandingProperties
    )
  }

  /**
   * Writes all four keys in table order; null sections are passed on to the nested adapters, which
   * are typed nullable.
   */
  override fun toJson(writer: JsonWriter, value: BrandingSettingsContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("virtualAgentProfile")
    this.nullableVirtualAgentProfileAdapter.toJson(writer, value.virtualAgentProfile)
    writer.name("contactMenuSettings")
    this.nullableContactMenuSettingsAdapter.toJson(writer, value.contactMenuSettings)
    writer.name("contactSettings")
    this.nullableContactSettingsAdapter.toJson(writer, value.contactSettings)
    writer.name("brandingProperties")
    this.nullableBrandingPropertiesAdapter.toJson(writer, value.brandingProperties)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BrandingSettingsContainer").append(')')
    }
}
