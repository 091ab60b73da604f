/*
 * Reads and writes ContactMenuSettings JSON objects in which display is optional and contactMenu
 * is required. The list adapter is requested from Moshi for a List of ContactMenuSettingsItem, so
 * each element goes through whatever adapter Moshi resolves for the item type. Unknown keys are
 * skipped.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ContactMenuSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactMenuSettings>() {

    private val options: JsonReader.Options = JsonReader.Options.of("display", "contactMenu")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "display")
    private val listOfContactMenuSettingsItemAdapter: JsonAdapter<List<ContactMenuSettingsItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, ContactMenuSettingsItem::class.java), emptySet(), "contactMenu")

    override fun toString() = "GeneratedJsonAdapter(${"ContactMenuSettings"})"

    override fun fromJson(reader: JsonReader): ContactMenuSettings {
        var display: Boolean? = null
        var contactMenu: List<ContactMenuSettingsItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> display = nullableBooleanAdapter.fromJson(reader)
                // An explicit null contactMenu fails here, while an absent one fails after the
                // loop; both cases throw instead of producing an empty list.
                1 -> contactMenu = listOfContactMenuSettingsItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contactMenu", "contactMenu", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactMenuSettings(display = display,
            contactMenu = contactMenu ?: throw Util.missingProperty("contactMenu", "contactMenu", reader))
    }

    override fun toJson(writer: JsonWriter, value: ContactMenuSettings?) {
        val contactMenuSettings = Objects.requireNonNull<ContactMenuSettings>(value, "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("display")
        nullableBooleanAdapter.toJson(writer, contactMenuSettings.display)
        writer.name("contactMenu")
        // Each nested item is written by the item adapter that Moshi resolved for this list
        // adapter.
        listOfContactMenuSettingsItemAdapter.toJson(writer, contactMenuSettings.contactMenu)
        writer.endObject()
    }
}
