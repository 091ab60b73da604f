/*
 * Builds an AxisValue from either a JSON object with separate value and displayValue fields or a
 * bare primitive that fills both.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue
import java.lang.reflect.Type

class AxisValueDeserializer : JsonDeserializer<AxisValue> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): AxisValue {
        val model = AxisValue()
        if (element.isJsonObject) {
            // Both keys are required in object form: get returns null for a missing key, and
            // reading asString from that fails.
            model.value = element.asJsonObject.get(VALUE).asString
            model.displayValue = element.asJsonObject.get(DISPLAY_VALUE).asString
        } else {
            // plain value: used as both value and display value
            model.value = element.asString
            model.displayValue = element.asString
        }

        return model
    }

    companion object {
        private const val VALUE = "value"
        private const val DISPLAY_VALUE = "displayValue"
    }
}
