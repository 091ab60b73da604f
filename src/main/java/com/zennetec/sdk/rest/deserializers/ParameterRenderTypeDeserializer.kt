/*
 * Maps RenderType to and from a JSON string. Reading accepts only string primitives and defers to
 * RenderType.parse. Writing emits lowercaseStringValue as a primitive.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import java.lang.reflect.Type

class ParameterRenderTypeDeserializer : JsonDeserializer<RenderType>,JsonSerializer<RenderType> {
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): RenderType? {
        // Objects, arrays and JSON null all yield null here, and numbers and booleans do so at the
        // next check, rather than raising an error.
        if (element === null || !element.isJsonPrimitive) return null

        val primitive = element.asJsonPrimitive
        if (!primitive.isString) return null

        return RenderType.parse(primitive.asString)
    }


    /**
     * A null RenderType, or a null lowercaseStringValue, produces no JSON element.
     */
    override fun serialize(
        src: RenderType?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? = src?.lowercaseStringValue?.let { JsonPrimitive(it) }
}
