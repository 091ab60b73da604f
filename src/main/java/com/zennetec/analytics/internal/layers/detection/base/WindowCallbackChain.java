package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public interface WindowCallbackChain {

    void addListener(EventHandler handler);
    void removeListener(EventHandler handler);
    View getTarget();

    /**
     * Walk the chain of wrapped callbacks. Returns null if nothing remains,
     * otherwise the remaining callback.
     *
     * @param callback current callback
     * @return the remaining callback, or null
     */
    static Window.Callback unwrapCallback(Window.Callback callback) {
        ChartGestureHandler iter = new ChartGestureHandler(callback);
        while (iter.hasNext()) {
            // consume the whole chain
            iter.next();
        }

        if (iter.isEmpty()) {
            return null;
        }

        return iter.getCallback();
    }

    void recordTouch(MotionEvent event, View target, long sequence);
}
