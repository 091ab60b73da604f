/*
 * Handles menu callbacks for a MenuDetector. Opening a menu sends the menu's item titles as text,
 * if menu tracking is on. Selecting an item or requesting search stores a deferred callback in
 * owner.pendingCallback. MenuDetector.onMenuEvent runs that callback with the next selection
 * batch, which supplies the touch event for the report. A newer selection or search replaces any
 * callback that has not yet run.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.menu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SearchEvent;

import com.zennetec.analytics.internal.legacy.EventDispatcher2;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.internal.legacy.SessionTracker;
import com.zennetec.analytics.StringUtils;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.detectors.TouchEventBatch;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.DetectorBase;

/**
 * Dispatches menu item selection and search events
 */
@SuppressWarnings("deprecation")
final class MenuEventListener extends DetectorBase {
    final MenuDetector owner;

    MenuEventListener(MenuDetector owner) {
        this.owner = owner;
    }

    /**
     * Assembles the titles of the given menu into formatted text.
     * @param menu The menu to read.
     */
    private String buildMenuText(Menu menu) {
        //fail fast
        if (menu == null) return null;

        StringBuilder sb = new StringBuilder();
        MenuItem it;
        CharSequence txt;

        //Iterate through our menu items assembling the text.
        for (int i = 0; i < menu.size(); i++) {
            // Items that are null or have no title are skipped. Each kept title is preceded by the
            // same fixed string, so that string also starts the text.
            it = menu.getItem(i);
            if (it == null) continue;
            txt = it.getTitle();
            if (txt == null) continue;
            sb.append(SessionTracker.decodeString(""));
            sb.append(txt);
        }

        String result = sb.toString();

        // If formatting the escaped text throws, the method falls back to a second format that
        // uses the unescaped text.
        try {
            return String.format(EventDispatcher2.decodeString(""), StringUtils.escape(result));
        } catch (Exception ignored) {}

        return String.format(SessionTracker.decodeString(""), result);
    }

    /**
     * Tallies a menu click.
     * @param item The item being clicked.
     */
    private void reportItemClick(MenuItem item, long elapsed, TouchEventBatch batch) throws Exception {
        // viewRef is inherited from DetectorBase, and the touch event comes from the batch's
        // record.
        EventDispatcher2.getInstance().reportMenuItemClick(item, batch.getRecord().getEvent(), viewRef.get(), elapsed);
    }

    /**
     * Tallies a search event.
     */
    private void reportSearch(long elapsed, TouchEventBatch batch) throws Exception {
        EventDispatcher2.getInstance().reportNamedClick(MenuDetector.SEARCH_LABEL, batch.getRecord().getEvent(), viewRef.get(), elapsed);
    }

    @Override
    public void onSearchEvent(SearchEvent event) {
        // Search events reuse onSearchRequested, so both paths store the same search callback.
        onSearchRequested();
    }

    @Override
    public void onMenuItemSelected(int featureId, MenuItem item) {
        Logger.debug("MenuDetector", EventDispatcher2.decodeString(""));

        final long elapsed = SessionTracker.getInstance().getElapsedTime();
        // elapsed is captured now, so the report carries the selection time rather than the time
        // the later batch arrives. Any exception is caught and reported by onMenuEvent.
        owner.pendingCallback = batch -> reportItemClick(item, elapsed, batch);
    }

    @Override
    public void onMenuOpened(int featureId, Menu menu) {
        if (!ConfigFlags.MENU_TRACKING.getValue()) return;
        owner.sendText(buildMenuText(menu));
    }

    @Override
    public void onSearchRequested() {
        final long elapsed = SessionTracker.getInstance().getElapsedTime();
        owner.pendingCallback = batch -> reportSearch(elapsed, batch);
    }
}
