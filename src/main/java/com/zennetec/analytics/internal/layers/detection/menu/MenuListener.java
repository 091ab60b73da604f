/*
 * Turns window menu callbacks into bus events published through the owning MenuDetector. A
 * selected item becomes a MenuItemBroadcast that carries the item. A search request becomes one
 * that carries a fixed title. An opened menu becomes a MenuTitleBroadcast built from its item
 * titles, but only while the menu-screens config flag is on.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SearchEvent;

import com.zennetec.analytics.MethodStrings;
import com.zennetec.analytics.StringUtils;
import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuItemBroadcast;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuTitleBroadcast;
import com.zennetec.analytics.internal.legacy.internal.utils.ViewReflection;

final class MenuListener extends EventHandler {

    final MenuDetector detector;

    MenuListener(MenuDetector detector, WindowCallbackChain lastCallback) {
        super(lastCallback);
        this.detector = detector;
    }

    /**
     * Appends a separator and the title of each item that has one, then formats the joined text.
     * It returns null only for a null menu, so an empty menu still yields formatted text.
     */
    private String buildMenuText(Menu menu) {
        if (menu == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        MenuItem mi;
        CharSequence title;
        for (int i = 0; i < menu.size(); i++) {
            mi = menu.getItem(i);
            if (mi == null) {
                continue;
            }
            title = mi.getTitle();
            if (title != null) {
                buf.append(ViewReflection.decode(""));
                buf.append(title);
            }
        }

        String s = buf.toString();

        try {
            return String.format(MethodStrings.decode(""), StringUtils.encode(s));

        } catch (Exception e) {
            // Reached when encoding or formatting throws. The raw joined text is then formatted
            // with a different pattern, so an encoding failure still publishes a title.
            return String.format(ViewReflection.decode(""), s);
        }

    }



    @Override
    public void onMenuItemSelected(int featureId, MenuItem item) {
        // Unlike the opened-menu path, selection ignores the menu-screens flag and publishes the
        // raw item.
        detector.publish(new MenuItemBroadcast(item));
    }

    public void onSearch() {
        // A search has no MenuItem, so the title-only constructor is used.
        detector.publish(new MenuItemBroadcast(MethodStrings.decode("")));
    }

    @Override
    public void onSearchRequested(SearchEvent searchEvent) {
        onSearch();
    }

    @Override
    public void onMenuOpened(int featureId, Menu menu) {
        // When the flag is off, opened menus publish nothing.
        if (ConfigFlags.menuScreensEnabled.getValue()) {
            String text = buildMenuText(menu);
            if (text == null) {
                return;
            }
            detector.publish(new MenuTitleBroadcast(text));
        }
    }

}
