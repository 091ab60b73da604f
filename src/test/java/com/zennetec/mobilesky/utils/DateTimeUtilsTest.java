/*
 * Unit checks of DateTimeUtils and DurationParts under a fixed default zone. Each test sets
 * America/New_York before it runs and restores the earlier default afterwards. This matters
 * because Calendar.getInstance reads the JVM default zone, the expected hours are local ones, and
 * other tests share the JVM.
 */
package com.zennetec.mobilesky.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.threeten.bp.LocalDate;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Date filters and pickers: day bounds in the device zone, default formats, and duration parts. */
public class DateTimeUtilsTest {

    /**
     * The default zone found before each test, put back after it.
     */
    private TimeZone saved;

    @Before
    public void setZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void dayBoundsAreStartAndLastMinuteOfTheLocalDay() {
        LocalDate date = LocalDate.of(2024, 3, 15);
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(DateTimeUtils.toMillis(date, DateTimeUtils.DayBoundary.DAY_START));
        assertEquals(15, calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from zero, so 2 is March.
        assertEquals(2, calendar.get(Calendar.MONTH));
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));

        long end = DateTimeUtils.toMillis(date, DateTimeUtils.DayBoundary.DAY_END);
        calendar.setTimeInMillis(end);
        assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, calendar.get(Calendar.MINUTE));
        // The last-minute bound of 15 March maps back to the same date, not to the next day.
        assertEquals(date, DateTimeUtils.toLocalDate(end));
    }

    @Test
    public void emptyFormatGivesIsoDateAndTime() {
        long millis = DateTimeUtils.toMillis(LocalDate.of(2020, 1, 31), DateTimeUtils.DayBoundary.DAY_END);
        // An empty pattern gives the ISO yyyy-MM-dd form, while a given pattern is used as
        // written.
        assertEquals("2020-01-31", DateTimeUtils.formatDate(millis, ""));
        assertEquals("31/01/2020", DateTimeUtils.formatDate(millis, "dd/MM/yyyy"));
        // A null time pattern gives 24-hour HH:mm, here 23:59 from the day-end bound.
        assertEquals("23:59", DateTimeUtils.formatTime(millis, null));
    }

    @Test
    public void durationSplitsIntoHoursMinutesSeconds() {
        // 3 723 500 ms = 3 600 000 (1 h) + 120 000 (2 min) + 3 000 (3 s) + 500 ms, and the
        // leftover 500 ms is dropped.
        DurationParts parts = new DurationParts(3_723_500L);
        assertEquals(1, parts.hours);
        assertEquals(2, parts.minutes);
        assertEquals(3, parts.seconds);
    }
}
