/*
 * Serializes section models with Gson, returning null for sections whose type is UNKNOWN so they
 * produce no JSON; any other section is serialized through the context as its runtime class.
 */
package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import java.lang.reflect.Type

class HomepageSectionModelSerializer : JsonSerializer<AlpSectionModel> {
    override fun serialize(src: AlpSectionModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        if (src.type == AlpSectionType.UNKNOWN) {
            return null
        }

        // Passing src.javaClass instead of typeOfSrc makes Gson write the fields of the concrete
        // subclass, not just the declared type.
        return context.serialize(src, src.javaClass)
    }
}
