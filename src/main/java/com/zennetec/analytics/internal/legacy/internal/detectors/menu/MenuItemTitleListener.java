package com.zennetec.analytics.internal.legacy.internal.detectors.menu;

import android.view.MenuItem;

import com.zennetec.analytics.internal.legacy.internal.detectors.base.DetectorBase;

/**
 * Occurs when a menu item is selected and keeps track of its title as the
 * most-recent title.
 */
@SuppressWarnings("deprecation")
final class MenuItemTitleListener extends DetectorBase {
    final DialogMenuDetector owner;

    MenuItemTitleListener(DialogMenuDetector dialogMenuDetector) {
        owner = dialogMenuDetector;
    }

    @Override
    public void onMenuItemSelected(int featureId, MenuItem item) {
        super.onMenuItemSelected(featureId, item);
        CharSequence title = item.getTitle();
        owner.recentTitles.setValue(title == null ? "" : title.toString());
    }
}
