/*
 * Static helpers that turn dp into pixels with the screen density, a hex code point into text, and
 * a '#' hex color into an ARGB int with a fallback.
 */
package app.support;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit and parsing helpers for display values.
 */
public final class DisplayValueUtils {
    public static int dpToPx(Context context, float dp) {
        // 8dp at density 2.0 gives 16px; the cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Turns a hex code point into its character, for example "41" into "A"; anything unparseable
     * is returned unchanged.
     */
    public static String hexToString(String hex) {
        try {
            // String.valueOf makes a null input "null", which fails to parse, so null comes back
            // as null.
            int codePoint = Integer.parseInt(String.valueOf(hex), 16);
            // Code points past the Unicode range make toChars throw, and the catch turns that into
            // the input as well.
            return new String(Character.toChars(codePoint));
        } catch (Exception e) {
            return hex;
        }
    }

    public static int parseColor(String color, int defaultColor) {
        // Only strings starting with '#' are parsed; others return the default.
        if (color != null && !color.isEmpty() && color.charAt(0) == 35) {
            // A lone '#' gives an empty substring that parseLong rejects, so the default comes
            // back.
            try {
                // Parsing as long lets "#AARRGGBB" with alpha above 7F fit before the cast to int.
                long value = Long.parseLong(color.substring(1), 16);
                // "#RRGGBB" gets a fully opaque alpha
                if (color.length() == 7) {
                    // "#FF0000" becomes 0xFFFF0000.
                    value |= 0xFFFFFFFFFF000000L;
                }

                // An unparseable value leaves the default in place.
                defaultColor = (int)value;
            } catch (NumberFormatException e) {
            }

            // For "#80FF0000" the long 0x80FF0000 keeps its low 32 bits in the cast, giving a
            // negative int.
            return defaultColor;
        } else {
            return defaultColor;
        }
    }
}
