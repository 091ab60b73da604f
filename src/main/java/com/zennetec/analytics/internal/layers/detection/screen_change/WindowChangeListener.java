/*
 * When a window gains focus and it is the window of the activity the observer reports as started,
 * asks ScreenDetector to detect the screen again. Focus changes in other windows, and losses of
 * focus, are ignored.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.view.Window;

import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;

final class WindowChangeListener extends EventHandler {

    final ScreenDetector detector;

    WindowChangeListener(ScreenDetector detector, WindowCallbackChain lastCallback) {
        super(lastCallback);
        this.detector = detector;
    }

    @Override
    public void onWindowFocusChangedIn(Window window, boolean hasFocus) {
        final Activity activity = detector.menuDetector.getStartedActivity();
        if(hasFocus && activity != null && window == activity.getWindow()) {
            detector.detectScreen();
        }
    }

}
