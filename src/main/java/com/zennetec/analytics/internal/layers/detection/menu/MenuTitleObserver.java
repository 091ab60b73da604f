/*
 * Every time any activity starts, reads the owner's titleCache and hands that value to
 * owner.postMenuTitle. The title chosen just before the start is therefore posted for the new
 * screen. What is posted when nothing is cached depends on getValue and postMenuTitle.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import android.app.Activity;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleListener;

/**
 * Publishes the title of a menu item selected just before an activity starts, as that screen's
 * name (the title is kept only for the source's cache time).
 */
final class MenuTitleObserver extends LifecycleListener {
    final MenuTitleSource owner;

    MenuTitleObserver(MenuTitleSource owner, ActivityFragmentObserver listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        owner.postMenuTitle(owner.titleCache.getValue());
    }
}
