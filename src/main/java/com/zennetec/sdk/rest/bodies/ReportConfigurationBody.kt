package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import d6.c_2

/**
 * Declared var, so the configuration list can be replaced after construction.
 */
data class ReportConfigurationBody(
    @c_2("data_configurations") var dataConfigurations: List<ChartDataConfiguration>
)
