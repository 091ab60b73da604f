/*
 * Wraps chart data configurations under the snake_case key data_configurations, and because the
 * list is var, callers may replace it.
 */
package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.google.gson.annotations.SerializedName

data class ReportConfigurationBody(
    @SerializedName("data_configurations") var dataConfigurations: List<ChartDataConfiguration>
)
