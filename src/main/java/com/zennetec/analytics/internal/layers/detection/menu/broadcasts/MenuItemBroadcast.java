/*
 * Bus event for a menu interaction. It carries either the selected MenuItem or, when there is no
 * item, as with a search, just a title. Each constructor sets one field and leaves the other null.
 */
package com.zennetec.analytics.internal.layers.detection.menu.broadcasts;

import android.view.MenuItem;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

/**
 * Reports when a menu item is interacted with.
 */
public final class MenuItemBroadcast extends BusEvent {

    public final MenuItem item;
    public final String title;

    public MenuItemBroadcast(MenuItem item) {
        this.item = item;
        this.title = null;
    }

    public MenuItemBroadcast(String title) {
        this.title = title;
        this.item = null;
    }

}
