/*
 * Builds a fresh formatter on every call and uses it to move picker values between server strings
 * and locale display strings. Dates and date-times use the injected device time zone. Times of day
 * use UTC on both sides, so a milliseconds-from-midnight value shows the same clock time in any
 * zone. The two server-to-client conversions share one parse helper that turns a ParseException
 * into null.
 */
package com.zennetec.nowchat.helpers

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Converts picker values between the server's formats and the device's locale formats.
 * Dates are "yyyy-MM-dd" and times "HH:mm:ss" on the server; a date-time is epoch milliseconds.
 * A time of day is carried as milliseconds from midnight UTC (see TimePickerFragment).
 */
class DateFormatUtils @Inject constructor(
    private val locale: Locale,
    private val deviceTimeZone: TimeZone
) {

    /**
     * Locale.US keeps the digits and pattern fixed whatever the device language. A new
     * SimpleDateFormat per call avoids sharing a formatter that is not synchronized.
     */
    private fun serverDateFormat() = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).apply { timeZone = deviceTimeZone }

    /**
     * Example: 9000000 ms (2.5 hours) formats as "02:30:00" here, and clientTimeFormat shows the
     * same 2:30 on screen in any device zone.
     */
    private fun serverTimeFormat() = SimpleDateFormat(SERVER_TIME_FORMAT, Locale.US).apply { timeZone = UTC }

    private fun clientDateFormat() = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { timeZone = deviceTimeZone }

    private fun clientTimeFormat() = DateFormat.getTimeInstance(DateFormat.SHORT, locale).apply { timeZone = UTC }

    private fun clientDateTimeFormat() =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).apply { timeZone = deviceTimeZone }

    fun formatDateToClientDate(date: Date): String = clientDateFormat().format(date)

    fun formatDateToServerDate(date: Date): String = serverDateFormat().format(date)

    fun formatMillisecondsToClientTime(milliseconds: Long): String = clientTimeFormat().format(Date(milliseconds))

    fun formatMillisecondsToServerTime(milliseconds: Long): String = serverTimeFormat().format(Date(milliseconds))

    fun formatServerDateTimeToClientDateTime(milliseconds: Long): String = clientDateTimeFormat().format(Date(milliseconds))

    /**
     * Null when the value is not a server date.
     */
    fun formatServerDateToClientDate(serverDate: String): String? =
        parse(serverDateFormat(), serverDate)?.let { clientDateFormat().format(it) }

    /**
     * Null when the value is not a server time.
     */
    fun formatServerTimeToClientTime(serverTime: String): String? =
        parse(serverTimeFormat(), serverTime)?.let { clientTimeFormat().format(it) }

    /**
     * Shared by both server-to-client conversions. A ParseException becomes null, and those
     * callers pass the null straight back.
     */
    private fun parse(format: DateFormat, value: String): Date? =
        try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }

    companion object {
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
        const val SERVER_TIME_FORMAT = "HH:mm:ss"
        /**
         * Used by both the server and the client time formats, so they agree on the clock time of
         * a millisecond value.
         */
        private val UTC: TimeZone = TimeZone.getTimeZone("UTC")
    }
}
