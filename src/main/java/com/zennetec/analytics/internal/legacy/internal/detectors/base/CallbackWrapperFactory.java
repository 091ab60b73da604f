/*
 * Builds an ActivityWindowCallback around a window's existing Window.Callback for that window.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.view.Window;

import com.zennetec.analytics.internal.legacy.internal.utils.ActivityWindowCallback;

public interface CallbackWrapperFactory {
    ActivityWindowCallback wrapCallback(Window window, Window.Callback callback);
}
