/*
 * Converts between JSON objects and Attributes, whose contents live in a string-keyed backing map.
 * On read, each key's value is decoded as the class that Attributes.attributeTypes lists for the
 * lowercased key, or as String when none is listed. A value that fails to parse is logged and
 * dropped, so one bad entry does not reject the whole object. On write, the backing map is handed
 * straight to Gson.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import logging.Logger
import java.lang.reflect.Type
import java.util.HashMap

class AttributesDeserializer : JsonDeserializer<Attributes>, JsonSerializer<Attributes> {
    override fun deserialize(element: JsonElement?, type: Type, context: JsonDeserializationContext): Attributes? {
        if (element?.isJsonObject == null) return null
        val obj = element.asJsonObject

        val backingMap = HashMap<String, Any>()
        obj.keySet().forEach { key ->
            val valueType = Attributes.attributeTypes[key.lowercase()] ?: String::class.java
            val valueObj = obj.get(key)
            try {
                // Null results are not stored, so a JSON null leaves the key absent from the map.
                context.deserialize<Any>(valueObj, valueType)?.also { backingMap[key] = it }
            } catch (e: JsonParseException) {
                Logger.d("Attributes key $key is not type $valueType; skipping")
            }
        }

        return Attributes(backingMap)
    }

    override fun serialize(
        attributes: Attributes?,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement? =
        if (attributes == null) {
            null
        } else {
            context.serialize(attributes.backingMap)
        }}
