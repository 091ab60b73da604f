/*
 * Resolves an icon name to a drawable paired with its accessibility text. get lowercases the name
 * and first tries an app drawable named ic_velvirex_<name>. It then tries the built-in table of
 * Material icons, tinted with the requested or theme color, and finally falls back to the platform
 * close icon. Only table icons use the color argument.
 */
package com.zennetec.velvirex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import com.mikepenz.iconics.IconicsDrawable;

import com.mikepenz.iconics.typeface.IIcon;

import java.util.HashMap;
import java.util.Locale;

import logging.Logger;

/**
 * Looks up icon drawables and their accessibility strings for velvirex buttons.
 */
public class VelvirexButtonIcons {

    /**
     * Static and filled once when the class loads. Keys must be lowercase, because get lowercases
     * names before the lookup.
     */
    private static HashMap<String, IconData> iconMap;

    static {
        iconMap = new HashMap<>();
        iconMap.put("add", new IconData(GoogleMaterial.Icon.gmd_add, R.string.icon_add_accessibility));
        iconMap.put("back", new IconData(GoogleMaterial.Icon.gmd_arrow_back, R.string.icon_back_accessibility));
        iconMap.put("edit", new IconData(GoogleMaterial.Icon.gmd_edit, R.string.icon_edit_accessibility));
        iconMap.put("filter", new IconData(GoogleMaterial.Icon.gmd_filter_list, R.string.icon_filter_accessibility));
        iconMap.put("menu", new IconData(GoogleMaterial.Icon.gmd_menu, R.string.icon_menu_accessibility));
        iconMap.put("search", new IconData(GoogleMaterial.Icon.gmd_search, R.string.icon_search_accessibility));
    }

    Context context;

    public VelvirexButtonIcons(Context context) {
        this.context = context;
    }

    private Pair<Drawable, String> getActionBarIconics(IconData iconData, String color) {
        //default to theme color
        int colorResource = context.getResources().getColor(R.color.theme_navigation_accent_color);

        if (color != null) {
            //if the given color is valid, use it
            try {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a small set of
                // color names; anything else throws, and the theme color is kept.
                colorResource = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                Logger.d("Unable to parse color: %s", color);
            }
        }

        IconicsDrawable iconicsDrawable = new IconicsDrawable(context, iconData.icon);

        iconicsDrawable = iconicsDrawable.actionBar().color(colorResource);

        return new Pair(
                iconicsDrawable,
                context.getString(iconData.accessibilityStringResource)
        );
    }

    private Pair<Drawable, String> getLocalIcon(String icon) {

        if (!TextUtils.isEmpty(icon)) {

            // getIdentifier returns 0 when no such drawable exists. getDrawable(0) then throws
            // NotFoundException, which is caught so the caller moves on to the table.
            int resource = context.getResources().getIdentifier("ic_velvirex_" + icon,
                    "drawable", context.getPackageName());

            try {
                Drawable drawable =
                        context.getResources().getDrawable(resource, null);
                // Among local icons only "cart" gets its own text; every other local icon gets the
                // default text.
                int accessibility = (icon.equals("cart") ? R.string.icon_cart_accessibility : R.string.icon_default_accessibility);
                return new Pair(
                        drawable,
                        context.getString(accessibility)
                );
            } catch (Resources.NotFoundException notFoundException) {
                Logger.i("Icon %s doesn't exist", icon);
            }
        }

        return null;
    }

    /**
     * <Drawable, String> where 'String' is the accessibility  text for an icon
     */
    public Pair<Drawable, String> get(String icon, String color) {
        // Example: "Search" becomes "search", and without an ic_velvirex_search drawable the table
        // gives gmd_search tinted with color.
        if (icon == null) return null;
        //always store lowercase
        icon = icon.toLowerCase(Locale.ROOT);
        Pair<Drawable, String> localIcon = getLocalIcon(icon);
        if (localIcon != null && localIcon.first != null) return localIcon;

        IconData iconData = iconMap.get(icon);

        //if an icon string isn't defined, fall back to a close icon
        if (iconData == null) {
            // Unknown names, including "", land here, and color is ignored for this icon.
            Drawable drawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            return new Pair(
                    drawable,
                    context.getString(R.string.icon_close_accessibility)
            );
        }

        return getActionBarIconics(iconData, color);
    }

    static class IconData {
        IIcon icon;
        int accessibilityStringResource;

        public IconData(IIcon icon, int accessibilityStringResource) {
            this.icon = icon;
            this.accessibilityStringResource = accessibilityStringResource;

        }
    }


}
