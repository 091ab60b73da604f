/*
 * Represents one schedule window. contains tests the half-open range from start to end, so millis
 * equal to end is outside, and a missing bound gives false.
 */
package com.zennetec.sdk.rest.responces

data class AgentDailySchedule(
    val start: ZonedDate? = null,
    val end: ZonedDate? = null
) {
    fun contains(millis: Long): Boolean {
        return if (start != null && end != null) {
            millis < end.time && millis >= start.time
        } else {
            false
        }
    }

    fun startsAfter(millis: Long): Boolean {
        return start?.let { it.time > millis } ?: false
    }
}
