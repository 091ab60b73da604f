/*
 * Lists the ways a section can be displayed, with ICON as the fallback. Gson uses the attached
 * deserializer to turn a JSON string into a constant.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(DisplayType.SectionDisplayTypeDeserializer::class)
enum class DisplayType {
    ICON,
    IMAGE,
    BASIC,

    ;

    companion object {
        val DEFAULT = ICON
    }

    class SectionDisplayTypeDeserializer : JsonDeserializer<DisplayType> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DisplayType {
            // Matching ignores case, so "image" or "IMAGE" both give IMAGE. A null element or an
            // unknown string gives DEFAULT.
            val displayTypeString = json?.asString?.lowercase(Locale.ROOT)
            return values().firstOrNull { displayTypeString != null && it.name.equals(displayTypeString, ignoreCase = true) }
                ?: DEFAULT
        }
    }
}
