/*
 * Reads and writes InputControl as a JSON object with the keys uiType and uiMetadata, handing each
 * value to an adapter taken from the given Moshi. Reading accepts keys in any order, skips unknown
 * ones and leaves absent ones null; writing always emits both keys.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InputControlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InputControl>() {
    /**
     * selectName returns the index of the matched name, 0 for uiType and 1 for uiMetadata, so this
     * order must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("uiType", "uiMetadata")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uiType")
    private val nullableInputControlUiMetadataAdapter = moshi.adapter<InputControlUiMetadata?>(
        InputControlUiMetadata::class.java,
        emptySet(),
        "uiMetadata",
    )

    override fun toString(): String = "GeneratedJsonAdapter(InputControl)"

    override fun fromJson(reader: JsonReader): InputControl {
        reader.beginObject()

        var uiType: String? = null
        var uiMetadata: InputControlUiMetadata? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uiType = nullableStringAdapter.fromJson(reader)
                1 -> uiMetadata = nullableInputControlUiMetadataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return InputControl(
            uiType = uiType,
            uiMetadata = uiMetadata,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        control: InputControl?,
    ) {
        // A null InputControl is rejected; callers that may write null need the nullSafe wrapper
        // named in the message.
        if (control == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uiType")
        nullableStringAdapter.toJson(writer, control.uiType)
        writer.name("uiMetadata")
        nullableInputControlUiMetadataAdapter.toJson(writer, control.uiMetadata)
        writer.endObject()
    }
}
