/*
 * Turns hardware back-button key-down events, received through the window callback chain, into a
 * back-key GestureTarget that the owning BackKeyLayer publishes.
 */
package com.zennetec.analytics.internal.layers.detection.action;

import android.view.KeyEvent;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEventKeys;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.GestureTarget;
import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;

// Processes hardware back-button events (KEYCODE_BACK).
final class BackKeyHandler extends EventHandler {
    final BackKeyLayer owner;

    BackKeyHandler(BackKeyLayer layer, WindowCallbackChain chain) {
        super(chain);
        owner = layer;
    }

    /**
     * Only a key-down of the back key publishes, so a press is reported on its down stroke and not
     * again on release; other keys pass with no effect.
     */
    @Override
    public void onKeyDown(KeyEvent event) {
        // Detect back-button presses and publish a GestureTarget.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.publish(new GestureTarget(ActionEventKeys.BACK_KEY));
        }
    }
}
