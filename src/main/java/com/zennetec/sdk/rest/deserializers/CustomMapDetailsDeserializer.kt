/*
 * Converts between JSON objects and CustomMapDetails, a wrapper over a string-keyed map. Reading
 * decodes each value as the class listed in CustomMapDetails.customMapDetailsTypes under the
 * lowercased key, or as String when none is listed. A value that fails to parse is reported
 * through LogDispatcher.logError and left out, so one bad entry does not reject the object.
 * Writing serializes the backing map as is.
 */
package com.zennetec.sdk.rest.deserializers

import app.support.LogDispatcher
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails
import java.lang.reflect.Type
import java.util.HashMap

class CustomMapDetailsDeserializer : JsonDeserializer<CustomMapDetails>, JsonSerializer<CustomMapDetails> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext): CustomMapDetails? {
        if (element?.isJsonObject == null) return null

        val map = HashMap<String, Any>()
        val obj = element.asJsonObject
        obj.keySet()?.forEach { key ->
            val reflectedType = CustomMapDetails.customMapDetailsTypes[key.lowercase()] ?: String::class.java
            val valueObj = obj.get(key)
            try {
                context.deserialize<Any>(valueObj, reflectedType)?.also { map[key] = it }
            } catch (e: JsonParseException) {
                LogDispatcher.logError(e, "CustomMapDetails key $key is not type $reflectedType; skipping")
            }
        }

        return CustomMapDetails(map)
    }

    override fun serialize(
        details: CustomMapDetails?,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement? =
        if (details == null) {
            null
        } else {
            context.serialize(details.backingMap)
        }}
