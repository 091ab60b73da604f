/*
 * Lists the time buckets a series can be grouped into. For each bucket it turns an
 * epoch-millisecond timestamp into an axis label and gives the bucket's approximate length in
 * milliseconds. Each constant owns one SimpleDateFormat and one GregorianCalendar, built with the
 * default locale and time zone. format rewrites that pattern and moves that calendar on every
 * call, so each branch sets its pattern before formatting, and both objects carry state from one
 * call to the next on the same constant.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

enum class SeriesFrequency {
    DAILY,
    WEEKLY,
    BI_WEEKLY,
    FOUR_WEEKLY,
    MONTHLY,
    BI_MONTHLY,
    QUARTERLY,
    FISCAL_QUARTERLY,
    HALF_YEARLY,
    YEARLY,
    FISCAL_YEARLY;

    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat()
    val calendar = GregorianCalendar()

    /**
     * Points the shared calendar at the timestamp and maps its month to a calendar quarter, so May
     * gives 2. Calendar.MONTH only yields 0 to 11, so the else branch is not reached.
     */
    private fun getQuarter(epochMillis: Long): Int {
        calendar.timeInMillis = epochMillis
        return when(calendar.get(Calendar.MONTH)) {
            Calendar.JANUARY,
            Calendar.FEBRUARY,
            Calendar.MARCH -> 1
            Calendar.APRIL,
            Calendar.MAY,
            Calendar.JUNE -> 2
            Calendar.JULY,
            Calendar.AUGUST,
            Calendar.SEPTEMBER -> 3
            Calendar.OCTOBER,
            Calendar.NOVEMBER,
            Calendar.DECEMBER -> 4
            else -> throw IllegalStateException("illegal month")
        }

    }

    /**
     * Year of the calendar's week: week 1 in December belongs to the next year.
     */
    private fun weekYear(): Int {
        // Reads whatever time the calendar currently holds, so callers must position it first.
        // Week numbers follow the default locale's rules, so late December can fall in week 1 and
        // early January in week 52 or 53. The year is shifted to match the week.
        val week = calendar.get(Calendar.WEEK_OF_YEAR)
        val year = calendar.get(Calendar.YEAR)
        if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) return year + 1
        if (week > 50 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) return year - 1
        return year
    }

    fun format(epochMillis: Long): String {
        return when (this) {
            DAILY -> {
                formatter.applyPattern("d MMM")
                formatter.format(Date(epochMillis))
            }
            // Builds "W" plus the two-digit week, then appends the week-based year, worked out the
            // same way as in weekYear. For example, a late-December date in week 1 shows the
            // following year.
            WEEKLY -> {
                formatter.applyPattern("'W'ww")
                calendar.timeInMillis = epochMillis
                val week = calendar.get(Calendar.WEEK_OF_YEAR)
                var year = calendar.get(Calendar.YEAR)
                if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) year++
                if (week > 50 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) year--
                "${formatter.format(Date(epochMillis))} $year"
            }
            BI_WEEKLY -> {
                val date = Date(epochMillis)
                formatter.applyPattern("'W'ww")
                val start = formatter.format(date)
                calendar.time = date
                // Moving the calendar two weeks ahead means the later weekYear call reports the
                // year of the end week, not the start week.
                calendar.add(GregorianCalendar.WEEK_OF_YEAR, 2)
                val next = calendar.time
                formatter.applyPattern("'W'ww")
                "$start - ${formatter.format(next)} ${weekYear()}"
            }
            FOUR_WEEKLY -> {
                val date = Date(epochMillis)
                formatter.applyPattern("'W'ww")
                val start = formatter.format(date)
                calendar.time = date
                calendar.add(GregorianCalendar.WEEK_OF_YEAR, 4)
                val next = calendar.time
                formatter.applyPattern("'W'ww")
                "$start - ${formatter.format(next)} ${weekYear()}"
            }
            MONTHLY -> {
                formatter.applyPattern("MMM yyyy")
                formatter.format(Date(epochMillis))
            }
            BI_MONTHLY -> {
                val date = Date(epochMillis)
                formatter.applyPattern("MMM")
                val start = formatter.format(date)
                calendar.time = date
                // The end label is two months after the start and carries the year, so a March
                // start reads "Mar - May" followed by May's year.
                calendar.add(GregorianCalendar.MONTH, 2)
                val next = calendar.time
                formatter.applyPattern("MMM yyyy")
                "$start - ${formatter.format(next)}"
            }
            QUARTERLY -> {
                formatter.applyPattern("yyyy")
                "Q${getQuarter(epochMillis)} ${formatter.format(Date(epochMillis))}"
            }
            // Uses the same calendar quarter as QUARTERLY; only the "FQ" prefix differs.
            FISCAL_QUARTERLY -> {
                formatter.applyPattern("yyyy")
                "FQ${getQuarter(epochMillis)} ${formatter.format(Date(epochMillis))}"
            }
            HALF_YEARLY -> {
                val date = Date(epochMillis)
                formatter.applyPattern("MMM")
                val start = formatter.format(date)
                calendar.time = date
                // Adding five months gives the first and last months of the half, so a January
                // start reads "Jan - Jun" followed by June's year.
                calendar.add(GregorianCalendar.MONTH, 5)
                val next = calendar.time
                formatter.applyPattern("MMM yyyy")
                "$start - ${formatter.format(next)}"
            }
            YEARLY -> {
                formatter.applyPattern("yyyy")
                formatter.format(Date(epochMillis))
            }
            FISCAL_YEARLY -> {
                formatter.applyPattern("yyyy")
                "FY${formatter.format(Date(epochMillis))}"
            }
        }
    }

    /**
     * DAILY is 86,400,000 ms and WEEKLY is 604,800,000. YEARLY and FISCAL_YEARLY are 365 days, or
     * 31,536,000,000 ms, and MONTHLY is a twelfth of that, about 30.42 days. Because the results
     * are Float, the large values are approximate.
     */
    fun milliseconds(): Float {
        return when(this) {
            DAILY -> 24 * 60 * 60 * 1000F
            WEEKLY -> 7 * DAILY.milliseconds()
            BI_WEEKLY -> 2 * WEEKLY.milliseconds()
            FOUR_WEEKLY -> 4 * WEEKLY.milliseconds()
            MONTHLY -> YEARLY.milliseconds() / 12
            BI_MONTHLY -> 2 * MONTHLY.milliseconds()
            QUARTERLY,
            FISCAL_QUARTERLY -> 3 * MONTHLY.milliseconds()
            HALF_YEARLY -> YEARLY.milliseconds() / 2
            YEARLY,
            FISCAL_YEARLY -> 365 * DAILY.milliseconds()
        }
    }
}
