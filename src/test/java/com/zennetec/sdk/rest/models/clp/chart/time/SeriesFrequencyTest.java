/*
 * Pins the US locale and the UTC default zone around each test, so that the frequencies' labels
 * and period lengths are checked against fixed instants, and puts the saved defaults back
 * afterwards. The labels cover single periods and ranges that span several periods. Week numbering
 * is checked where a week belongs to the next year, and a week range is checked across a year
 * boundary. Period lengths are compared as floats, exact for a week and within a millisecond for
 * fractions of a year.
 */
package com.zennetec.sdk.rest.models.clp.chart.time;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Time-series chart axis labels per frequency and their period lengths. */
public class SeriesFrequencyTest {

    /** 2024-05-15 12:00 UTC, a Wednesday in ISO-less US week 20. */
    private static final long MAY_15_2024 = 1715774400000L;
    /** 2024-12-30 12:00 UTC, a Monday in US week 1 of 2025. */
    private static final long DEC_30_2024 = 1735560000000L;
    /** 2024-12-16 12:00 UTC, a Monday in US week 51 of 2024. */
    private static final long DEC_16_2024 = 1734350400000L;
    /**
     * One day in milliseconds as a float, so the expected lengths are in the same float type that
     * milliseconds() is compared in.
     */
    private static final float DAY = 24 * 60 * 60 * 1000F;

    private Locale savedLocale;
    private TimeZone savedZone;

    @Before
    public void fixLocale() {
        // Kept before changing them, because both defaults are JVM-wide and would otherwise carry
        // into later tests.
        savedLocale = Locale.getDefault();
        savedZone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        Locale.setDefault(savedLocale);
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void periodLabels() {
        assertEquals("15 May", SeriesFrequency.DAILY.format(MAY_15_2024));
        // The week label takes the week's own year: a Monday at the end of one calendar year is
        // labelled as week 1 of the next.
        assertEquals("W01 2025", SeriesFrequency.WEEKLY.format(DEC_30_2024));
        assertEquals("May 2024", SeriesFrequency.MONTHLY.format(MAY_15_2024));
        assertEquals("Q2 2024", SeriesFrequency.QUARTERLY.format(MAY_15_2024));
        assertEquals("FQ2 2024", SeriesFrequency.FISCAL_QUARTERLY.format(MAY_15_2024));
        assertEquals("FY2024", SeriesFrequency.FISCAL_YEARLY.format(MAY_15_2024));
    }

    @Test
    public void rangeLabelsSpanThePeriod() {
        // Range labels name the first and last month of the period and one year, so two months
        // starting in May end in July.
        assertEquals("May - Jul 2024", SeriesFrequency.BI_MONTHLY.format(MAY_15_2024));
        assertEquals("May - Oct 2024", SeriesFrequency.HALF_YEARLY.format(MAY_15_2024));
        assertEquals("W20 - W22 2024", SeriesFrequency.BI_WEEKLY.format(MAY_15_2024));
        // A range that starts in the last weeks of a year ends in week 1, and the label carries
        // the end's year, not the start's.
        assertEquals("W51 - W01 2025", SeriesFrequency.BI_WEEKLY.format(DEC_16_2024));
    }

    @Test
    public void periodLengths() {
        assertEquals(7 * DAY, SeriesFrequency.WEEKLY.milliseconds(), 0f);
        // Month, half-year and quarter are fractions of a 365-day year, so they are compared
        // within 1 ms; the week above is exact.
        assertEquals(365 * DAY / 12, SeriesFrequency.MONTHLY.milliseconds(), 1f);
        assertEquals(365 * DAY / 2, SeriesFrequency.HALF_YEARLY.milliseconds(), 1f);
        assertEquals(365 * DAY / 4, SeriesFrequency.QUARTERLY.milliseconds(), 1f);
    }
}
