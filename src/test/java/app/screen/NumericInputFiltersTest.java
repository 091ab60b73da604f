/*
 * Checks the numeric input filters through Android's InputFilter contract, where a null result
 * keeps the typed text and an empty string drops it. Each case inserts a string into existing text
 * and asserts whether the edit is kept.
 */
package app.screen;

import android.app.Application;
import org.robolectric.annotation.Config;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Number parameters: an edit is kept only when the resulting text still parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class NumericInputFiltersTest {

    /**
     * Types the whole of typed into text at offset at; dstart equals dend, so the edit replaces
     * nothing.
     */
    private static CharSequence insert(android.text.InputFilter filter, String text, String typed, int at) {
        return filter.filter(typed, 0, typed.length(), new SpannableString(text), at, at);
    }

    @Test
    public void decimalAcceptsNumbersAndLeadingMinus() {
        DecimalInputFilter filter = new DecimalInputFilter();
        assertNull(insert(filter, "1.", "5", 2));
        // A lone leading minus is kept even though "-" alone is not yet a number.
        assertNull(insert(filter, "", "-", 0));
        // A minus after digits gives "12-", which is rejected.
        assertEquals("", insert(filter, "12", "-", 2));
        assertEquals("", insert(filter, "1.5", ".", 3));
        assertEquals("", insert(filter, "12", "a", 1));
    }

    @Test
    public void longRejectsFractionsAndOverflow() {
        LongInputFilter filter = new LongInputFilter();
        assertNull(insert(filter, "12", "3", 2));
        assertEquals("", insert(filter, "12", ".", 2));
        assertEquals("", insert(filter, "12", "-", 2));
        // Long.MAX_VALUE with a 0 appended overflows a long, so the edit is dropped.
        assertEquals("", insert(filter, "9223372036854775807", "0", 19));
    }
}
