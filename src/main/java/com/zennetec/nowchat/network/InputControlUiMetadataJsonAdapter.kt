/*
 * Reads and writes InputControlUiMetadata as a JSON object with the single key options, whose
 * value goes through a Moshi adapter for List<TopButtonConfig>. Unknown keys are skipped, and an
 * absent options key leaves the list null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InputControlUiMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InputControlUiMetadata>() {
    private val options = JsonReader.Options.of("options")

    /**
     * newParameterizedType keeps the element type, so Moshi decodes each list item as a
     * TopButtonConfig rather than as a raw map.
     */
    private val nullableListOfTopButtonConfigAdapter =
        moshi.adapter<List<TopButtonConfig>?>(
            Types.newParameterizedType(
                List::class.java,
                TopButtonConfig::class.java,
            ),
            emptySet(),
            "options",
        )

    override fun toString(): String = "GeneratedJsonAdapter(InputControlUiMetadata)"

    override fun fromJson(reader: JsonReader): InputControlUiMetadata {
        reader.beginObject()

        var options: List<TopButtonConfig>? = null

        while (reader.hasNext()) {
            // this.options is the name table; a bare options here would mean the local list that
            // is being built.
            when (reader.selectName(this.options)) {
                0 -> options = nullableListOfTopButtonConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return InputControlUiMetadata(
            options = options,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        metadata: InputControlUiMetadata?,
    ) {
        // Null metadata throws, as in InputControlJsonAdapter; otherwise the options key is always
        // written.
        if (metadata == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("options")
        nullableListOfTopButtonConfigAdapter.toJson(writer, metadata.options)
        writer.endObject()
    }
}
