/*
 * Decodes a chart style configuration in two passes: first the chart type field as a ScoreType,
 * then the whole element again as the configuration class named by that score type.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import java.lang.reflect.Type

class ChartStyleConfigurationDeserializer : JsonDeserializer<ChartStyleConfiguration> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): ChartStyleConfiguration? {
        val chartType = context.deserialize<ScoreType?>(
            element.asJsonObject.get(ChartStyleConfiguration.CHART_TYPE_KEY),
            ScoreType::class.java
        ) ?: return null
        return context.deserialize(element, chartType.classOfChartStyleConfiguration)
    }
}
