/*
 * Turns a parameter JSON object into a ParameterDataValueMap, typing some values by their shape.
 * An object value holding a "Value" key becomes a ReferenceListSelection. A non-empty array whose
 * first element has both "DisplayValue" and "Value" becomes a list of them. Everything else is
 * decoded as a generic String-to-Any map and merged in. Matched keys are removed from the input
 * before the generic pass, so they are not decoded twice.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import java.lang.reflect.Type

class ParameterDataValueMapDeserializer : JsonDeserializer<ParameterDataValueMap> {
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): ParameterDataValueMap? {
        if (element === null || !element.isJsonObject) {
            return null
        }
        val result = ParameterDataValueMap()
        val elementObj = element.asJsonObject

        // read through fields and find reference list selections
        val reference = elementObj.entrySet()
            .filter { it ->
                it.value.isJsonObject &&
                        it.value.asJsonObject.has("Value")
            }

        reference.forEach {
            // Removal changes the JsonObject passed in. The filtered entries were copied into a
            // separate list first, so removing keys while iterating that list does not disturb the
            // iteration.
            elementObj.remove(it.key)
            result[it.key] = context.deserialize(it.value, ReferenceListSelection::class.java)
        }

        // read through fields and find reference list selection arrays
        val referenceArray = elementObj.entrySet()
            .filter { it ->
                it.value.isJsonArray &&
                        (it.value.asJsonArray.size() > 0) &&
                        it.value.asJsonArray.get(0).isJsonObject &&
                        it.value.asJsonArray.get(0).asJsonObject.has("DisplayValue") &&
                        it.value.asJsonArray.get(0).asJsonObject.has("Value")
            }

        referenceArray.forEach {
            elementObj.remove(it.key)
            // Only the first array element is checked; the whole array is then decoded as
            // List<ReferenceListSelection>.
            result[it.key] = context.deserialize(it.value, ReferenceListSelectionListType().type)
        }

        // remaining fields
        val remainingFields = context.deserialize<Map<String, Any>>(elementObj,
            TypeToken.getParameterized(MutableMap::class.java, String::class.java, Any::class.java).type)

        result.putAll(remainingFields)

        return result
    }

    /**
     * Subclassing TypeToken captures the generic List<ReferenceListSelection> type so Gson can use
     * it at runtime.
     */
    private class ReferenceListSelectionListType : TypeToken<List<ReferenceListSelection>>()
}
