/*
 * Passes each menu item selection down the callback chain, then writes the item's title into the
 * owning MenuTitleSource's titleCache.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import android.view.MenuItem;

import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;

final class MenuItemClickListener extends EventHandler {

    final MenuTitleSource owner;

    MenuItemClickListener(MenuTitleSource owner, WindowCallbackChain lastCallback) {
        super(lastCallback);
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(int featureId, MenuItem item) {
        super.onMenuItemSelected(featureId, item);
        CharSequence menuTitle = item.getTitle();
        // A null title is stored as an empty string, so every selection overwrites the cache,
        // whether or not the item has a title.
        owner.titleCache.setValue(menuTitle == null ? "" : menuTitle.toString());
    }

}
