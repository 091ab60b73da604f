/*
 * Plain JVM tests of RangeValidator's range check and of formatByteCount's size labels.
 */
package app.format;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Form field limits (inclusive min/max) and attachment size labels. */
public class FormatRulesTest {

    @Test
    public void rangeLimitsAreInclusiveAndOptional() {
        RangeValidator validator = RangeValidator.INSTANCE;
        // Both bounds are inclusive, a null bound is not checked, and a null value counts as in
        // range.
        assertTrue(validator.isInRange(10.0, 0.0, 10.0));
        assertFalse(validator.isInRange(10.5, 0.0, 10.0));
        assertFalse(validator.isInRange(-1.0, 0.0, null));
        assertTrue(validator.isInRange(1e9, 0.0, null));
        assertFalse(validator.isInRange(11.0, null, 10.0));
        assertTrue(validator.isInRange(null, 0.0, 10.0));
    }

    @Test
    public void byteCountUsesDecimalUnits() {
        assertEquals("999 B", ByteFormatKtKt.formatByteCount(999L));
        // The expected strings are built with String.format in the default locale, so their
        // decimal separator follows that locale.
        assertEquals(String.format("%.1f kB", 1.5), ByteFormatKtKt.formatByteCount(1500L));
        // Units are powers of 1000: 999,950 B is 999.95 kB, which would round to 1000.0 kB, so the
        // label moves up to 1.0 MB.
        assertEquals(String.format("%.1f MB", 1.0), ByteFormatKtKt.formatByteCount(999_950L));
        assertEquals(String.format("%.1f GB", 2.5), ByteFormatKtKt.formatByteCount(2_500_000_000L));
    }
}
