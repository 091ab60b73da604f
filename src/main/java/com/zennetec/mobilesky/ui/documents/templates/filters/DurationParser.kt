package com.zennetec.mobilesky.ui.documents.templates.filters

import java.util.concurrent.TimeUnit

object DurationParser {

    fun getDayPart(duration: String): String? {
        val parts = duration.split(" ")
        // split never returns an empty list, so this is never null; an empty string gives "".
        return if (parts.isEmpty()) null else parts[0] // "1" from "1 02:03:00"
    }

    fun getHours(duration: String): String? {
        val parts = splitTimeParts(duration)
        return parts?.get(0) // "02" from "1 02:03:00"
    }

    fun getMinutes(duration: String): String? {
        val parts = splitTimeParts(duration)
        return parts?.get(1) // "03" from "1 02:03:00"
    }

    /**
     * Converts a duration in the format `d hh:mm:ss` to milliseconds.
     * Only days, hours and minutes are counted; seconds are ignored.
     *
     * Example: `1 02:03:45` is counted as 1 day 2 hours 3 minutes
     *
     * @param fromDuration The duration to convert to milliseconds, in the format:
     *                     `d hh:mm:ss`
     * @return The converted duration in milliseconds
     */
    fun toTotalMillis(fromDuration: String): Long {
        // Missing parts count as zero only where the getters return null; non-numeric text throws.
        // "1 02:03:45" gives 86400000 + 7200000 + 180000 = 93780000 ms.
        return TimeUnit.DAYS.toMillis(
            (getDayPart(fromDuration) ?: "00").toLong()
        ) + TimeUnit.HOURS.toMillis(
            (getHours(fromDuration) ?: "00").toLong()
        ) + TimeUnit.MINUTES.toMillis(
            (getMinutes(fromDuration) ?: "00").toLong()
        )
    }

    fun splitTimeParts(duration: String): List<String>? {
        val parts = duration.split(" ")
        // A string with no space throws an IndexOutOfBoundsException here instead of returning
        // null.
        return if (parts.isEmpty()) null else parts[1].split(":")
    }
}
