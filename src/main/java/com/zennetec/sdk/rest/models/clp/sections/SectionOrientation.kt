/*
 * Lists a section's orientations, with HORIZONTAL as the fallback. Gson uses the attached
 * deserializer to turn a JSON string into a constant.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(SectionOrientation.SectionOrientationDeserializer::class)
enum class SectionOrientation {
    VERTICAL,
    HORIZONTAL,

    ;

    companion object {
        val DEFAULT = HORIZONTAL
    }

    class SectionOrientationDeserializer : JsonDeserializer<SectionOrientation> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SectionOrientation {
            // Matching ignores case, so "vertical" or "Vertical" both give VERTICAL. A null
            // element or an unknown string gives DEFAULT.
            val orientationString = json?.asString?.lowercase(Locale.ROOT)
            return values().firstOrNull { orientationString != null && it.name.equals(orientationString, ignoreCase = true) }
                ?: DEFAULT
        }
    }
}
