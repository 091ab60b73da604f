/*
 * Single-method contract that builds a WindowCallbackWrapper from a window and its existing
 * callback.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.Window;

import com.zennetec.analytics.internal.utils.WindowCallbackWrapper;

public interface WindowDetector {
    WindowCallbackWrapper wrapCallback(Window window, Window.Callback callback);
}
