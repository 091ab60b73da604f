/*
 * Reads a section with a plain Gson to learn its type, then decodes the JSON again through the
 * context as the class named by that type's classOf. The plain read is returned as is when that
 * class is AlpSectionModel itself.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import java.lang.reflect.Type

class HomepageSectionModelDeserializer : JsonDeserializer<AlpSectionModel> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): AlpSectionModel {
        val raw = Gson().fromJson(json, AlpSectionModel::class.java)

        // re-read the JSON as the concrete section class given by the section type
        if (raw.type.classOf == AlpSectionModel::class) return raw

        return context.deserialize(json, raw.type.classOf.java)
    }
}
