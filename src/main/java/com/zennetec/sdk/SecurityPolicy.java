package com.zennetec.sdk;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import javax.inject.Provider;

/**
 * Applies the server's screen security setting to windows: when the server asks for content to be
 * hidden in the background, windows are marked secure, so they show blank in the recent apps list
 * and cannot be captured.
 */
public class SecurityPolicy {

    private final Provider<ServerPropertiesPreferences> propertiesProvider;

    public SecurityPolicy(Provider<ServerPropertiesPreferences> propertiesProvider, Context context) {
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * Read on every call, so a window created after the setting changes gets the new one. Call
     * before the content view is set.
     */
    public void applyToWindow(Window window) {
        ServerPropertiesPreferences properties = propertiesProvider.get();
        if (window != null && properties != null && properties.isBlurredInBackground2()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Same as applyToWindow. */
    public void secureWindow(Window window) {
        applyToWindow(window);
    }

    /** Same as applyToWindow. */
    public void applyTo(Window window) {
        applyToWindow(window);
    }
}
