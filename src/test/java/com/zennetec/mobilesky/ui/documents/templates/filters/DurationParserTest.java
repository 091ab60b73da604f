/*
 * Pins down DurationParser.INSTANCE.toTotalMillis with two inputs: one sums the day, hour and
 * minute fields, the other shows that seconds are dropped.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The duration filter compares its bounds by total milliseconds of "d hh:mm:ss" values. */
public class DurationParserTest {

    @Test
    public void countsDaysHoursAndMinutesButNotSeconds() {
        // The sum is 1 day (86,400,000) + 2 h (7,200,000) + 3 min (180,000) = 93,780,000. The 45 s
        // add nothing, and 5:59 equals 5:00 rather than rounding up.
        assertEquals(93_780_000L, DurationParser.INSTANCE.toTotalMillis("1 02:03:45"));
        assertEquals(DurationParser.INSTANCE.toTotalMillis("0 00:05:00"),
                DurationParser.INSTANCE.toTotalMillis("0 00:05:59"));
    }
}
