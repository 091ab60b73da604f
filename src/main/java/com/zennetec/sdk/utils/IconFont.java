/*
 * Maps icon font family names to bundled font resources and loads each Typeface lazily, caching it
 * on its enum constant. getTypefaceByName looks a family up by name, ignoring case, and falls back
 * to the platform default typeface; hasGlyph tests whether a typeface can draw a character given
 * as hex.
 */
package com.zennetec.sdk.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.PaintCompat;

import resources.R;

import app.support.DisplayValueUtils;

public enum IconFont {
    GLYPHICONS("GLYPHICONS", R.font.glyphicons),
    ICOMOON_FREE("IcoMoon-Free", R.font.icomoon_free),
    FONT_AWESOME("Font Awesome 5 Free", R.font.font_awesome),
    FONT_AWESOME_PRO("Font Awesome 5 Pro Regular", R.font.font_awesome_pro),
    FONT_ICOMOON("icomoon", R.font.icomoon),
    FONT_ICOMOON_TAB_BAR_SELECTED("icomoon_tab_bar_selected", R.font.icomoon_tab_bar_selected),
    FONT_ICOMOON_TAB_BAR_UNSELECTED("icomoon_tab_bar_unselected", R.font.icomoon_tab_bar_unselected),
    QUICK_ACTIONS("now-mobile-icons-buttons", R.font.now_mobile_icons_buttons),
    SGVIEW("now-mobile-icons-cards", R.font.now_mobile_icons_cards),
    NAVIGATION_BAR("now-mobile-icons-ALPnavbar", R.font.now_mobile_icons_alpnavbar),
    APPLET("now-mobile-icons", R.font.now_mobile_icons),
    BOTTOM_SHEET_FORM_ICONS("now-mobile-icons-hardcoded", R.font.now_mobile_icons_hardcoded);
    ;
    private final String name;
    private final int fontResource;
    /**
     * Loaded on the first getTypeface call and then reused; since enum constants are singletons,
     * every caller shares it.
     */
    private Typeface typeface;
    /**
     * One Paint reused by every hasGlyph call, which sets its typeface before each check.
     */
    private static final Paint paint = new Paint();

    IconFont(String name, int fontResource) {
        this.name = name;
        this.fontResource = fontResource;
    }

    //Get default Typeface
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public String getName() {
        return this.name;
    }

    public Typeface getTypeface(Context context) {
        if (typeface == null)
            typeface = ResourcesCompat.getFont(context, this.fontResource);
        return typeface;
    }

    public static boolean hasGlyph(String unicode /*HEX*/, Typeface typeface) {
        paint.setTypeface(typeface);
        // The hex code is converted to a string before PaintCompat checks whether the typeface can
        // render it.
        return PaintCompat.hasGlyph(paint, DisplayValueUtils.hexToString(unicode));
    }

    public static Typeface getTypefaceByName(Context context, String fontFamily) {
        for (IconFont iconFont: IconFont.values()) {
            // First match in declaration order wins; e.g. "icomoon" matches FONT_ICOMOON and not
            // FONT_ICOMOON_TAB_BAR_SELECTED, since only case is ignored. A null name matches
            // nothing and yields the default.
            if (iconFont.getName().equalsIgnoreCase(fontFamily)) {
                return iconFont.getTypeface(context);
            }
        }
        return getDefaultTypeface();
    }
}
