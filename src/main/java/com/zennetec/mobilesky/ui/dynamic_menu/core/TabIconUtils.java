package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.util.Locale;

public class TabIconUtils {

    /**
     * Converts a TabModel's icon name to the form used in drawable resource names.
     *
     * <p>Transformations applied: 1. Convert to lowercase 2. Replace spaces with underscores
     *
     * <p>Examples: - "Twirly Tag" → "twirly_tag" - "LOGIN COLOR BLUE" → "login_color_blue" -
     * "Moon Tag Icon" → "moon_tag_icon" - "Alien Skins Illustrator" → "alien_skins_illustrator"
     *
     * @param tabModel The tab model containing the icon name
     * @return The icon name in lowercase with spaces replaced by underscores
     */
    public static String toIconResourceName(TabModel tabModel) {
        // Uses toLowerCase() with Locale.ROOT, so the result does not depend on the device
        // language. A null icon name throws.
        return tabModel.getIconName()
                .toLowerCase(Locale.ROOT)
                .replace(" ", "_");
    }
}
