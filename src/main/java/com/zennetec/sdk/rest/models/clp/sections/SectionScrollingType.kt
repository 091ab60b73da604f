/*
 * Lists how a section scrolls, with FREE as the fallback. Gson uses the attached deserializer to
 * turn a JSON string into a constant.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(SectionScrollingType.SectionScrollingTypeDeserializer::class)
enum class SectionScrollingType {
    SNAP_TO_START,
    FREE,

    ;

    companion object {
        val DEFAULT = FREE
    }

    class SectionScrollingTypeDeserializer : JsonDeserializer<SectionScrollingType> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SectionScrollingType {
            // Matching ignores case, so "snap_to_start" gives SNAP_TO_START. A null element or an
            // unknown string, including one without the underscores, gives DEFAULT.
            val typeString = json?.asString?.lowercase(Locale.ROOT)
            return values().firstOrNull { typeString != null && it.name.equals(typeString, ignoreCase = true) }
                ?: DEFAULT
        }
    }
}
