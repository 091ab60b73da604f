/*
 * Pairs a MenuItemClickListener, which writes the last selected item's title into titleCache, with
 * a MenuTitleObserver built from this source and the activity/fragment observer. postMenuTitle
 * publishes a given name as a MenuTitleBroadcast. titleCache is package-visible so that the click
 * listener can write to it directly.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuTitleBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.expirable.ExpirableValue;

/**
 * Keeps the title of the last selected menu item and publishes menu titles as screen names.
 */
public final class MenuTitleSource extends ActivatableComponent {
    /**
     * Passed as the lifetime, in milliseconds, of each value held in titleCache.
     */
    private static final long CACHE_EXPIRY_MS = 200;

    ExpirableValue<String> titleCache = new ExpirableValue<>(CACHE_EXPIRY_MS);
    private final WindowCallbackChain context;
    private final ActivityFragmentObserver listener;

    public MenuTitleSource(EventBus eventBus, WindowCallbackChain context, ActivityFragmentObserver listener) {
        super(eventBus);
        this.context = context;
        this.listener = listener;
    }

    protected void postMenuTitle(String screenName) {
        // A null name is dropped rather than published as a screen.
        if (screenName == null) {
            return;
        }

        publish(new MenuTitleBroadcast(screenName));
    }

    @Override
    public DetectionAction[] createComponents() {
        // Both components share this source: the click listener fills titleCache, and the observer
        // is built with the same activity/fragment observer that was passed in.
        final MenuTitleObserver observer = new MenuTitleObserver(this, listener);
        return new DetectionAction[]{new MenuItemClickListener(this,context), observer};
    }
}
