/*
 * Groups daily schedules with a timestamp in epoch millis, taken at construction time by default.
 */
package com.zennetec.sdk.rest.responces

import java.util.Date

data class AgentSchedule(
    val schedules: List<AgentDailySchedule>? = null,
    val timestamp: Long = Date().time
)
