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
public class ColorUtils2Test {

    @Test
    public void alphaIsDropped() {
        assertEquals("#FF0000", ColorUtils2.toHexString(0x80FF0000));
        assertEquals("#336699", ColorFormatterKt.formatHexColor(0xFF336699));
        assertEquals("#112233", ColorUtils2.stripAlpha("#80112233"));
        assertEquals("#112233", ColorUtils2.stripAlpha("#112233"));
        assertNull(ColorUtils2.stripAlpha("112233"));
    }

    @Test
    public void invalidColourFallsBackToDefault() {
        assertEquals(0xFF00FF00, ColorUtils2.parseColorOrDefault("#00FF00", 7));
        assertEquals(7, ColorUtils2.parseColorOrDefault("greenish", 7));
        assertEquals(7, ColorUtils2.parseColorOrDefault("", 7));
    }
}
