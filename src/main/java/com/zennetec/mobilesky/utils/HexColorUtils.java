package com.zennetec.mobilesky.utils;

import android.graphics.Color;
import android.text.TextUtils;

import logging.Logger;

public class HexColorUtils {

    /**
     * Drops the alpha byte. Example: 0x80FF0000 gives "#FF0000".
     */
    public static String toHexString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * "#RRGGBB" is returned as it is, "#AARRGGBB" loses its alpha, and any other input gives null.
     * A null argument throws.
     */
    public static String stripAlpha(String argbHex) {
        if (argbHex.length() == 7 && argbHex.startsWith("#")) {
            return argbHex;
        }

        if (argbHex.length() == 9 && argbHex.startsWith("#")) {
            return "#" + argbHex.substring(3);
        }

        return null;
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }

        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            // Prevent crashing if an invalid color is passed, instead fall back to the default.
            Logger.error(e, "Illegal background color: %s", color);
            return defaultColor;
        }
    }
}
