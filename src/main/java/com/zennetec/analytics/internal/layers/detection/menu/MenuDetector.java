/*
 * Wires menu detection into the window callback chain. When activated, createComponents builds one
 * MenuListener that holds this detector and the chain. That listener publishes menu item, search
 * and opened-menu events through this component's event bus. The detector keeps no menu state of
 * its own, and the listener calls back into it only to publish.
 */
package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ThrowingConsumer;

/**
 * Detects menu item selections, opened menus and search requests.
 */
public final class MenuDetector extends ActivatableComponent {

    public static final String SEARCH_NAME = "Search";
    protected static final String TAG = "MenuDetector";

    private EventHandler menuListener;
    private final WindowCallbackChain context;
    private ThrowingConsumer<GestureSequence, Exception> callback;

    public MenuDetector(EventBus eventBus, WindowCallbackChain context) {
        super(eventBus);
        // The chain is handed to each MenuListener that createComponents builds, so it has to be
        // set before activation.
        this.context = context;
    }

    @Override
    public DetectionAction[] createComponents() {
        menuListener = new MenuListener(this, context);
        return new DetectionAction[]{menuListener};
    }
}
