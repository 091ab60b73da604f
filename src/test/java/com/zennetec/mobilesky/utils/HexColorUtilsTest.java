/*
 * Checks the colour helpers used for server theme colours, run under Robolectric with a plain
 * Application instead of the app's own.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Server theme colours: alpha is dropped for display, and a bad colour falls back to the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class HexColorUtilsTest {

    @Test
    public void alphaIsDropped() {
        // 0x80FF0000 has alpha 0x80, and only the RGB part is written, as six upper-case hex
        // digits after '#'.
        assertEquals("#FF0000", HexColorUtils.toHexString(0x80FF0000));
        assertEquals("#336699", ColorFormatterKt.formatHexColor(0xFF336699));
        // An eight-digit #AARRGGBB string loses its first pair, a six-digit one stays as it is,
        // and a string without '#' gives null.
        assertEquals("#112233", HexColorUtils.stripAlpha("#80112233"));
        assertEquals("#112233", HexColorUtils.stripAlpha("#112233"));
        assertNull(HexColorUtils.stripAlpha("112233"));
    }

    @Test
    public void invalidColourFallsBackToDefault() {
        // A colour given without alpha parses as opaque, 0xFF00FF00, while unparseable or empty
        // text returns the given default, 7.
        assertEquals(0xFF00FF00, HexColorUtils.parseColorOrDefault("#00FF00", 7));
        assertEquals(7, HexColorUtils.parseColorOrDefault("greenish", 7));
        assertEquals(7, HexColorUtils.parseColorOrDefault("", 7));
    }
}
