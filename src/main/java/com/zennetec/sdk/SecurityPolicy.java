/*
 * Keeps a window's FLAG_SECURE in line with the server property isHideApplicationsScreenImage,
 * taken from whatever properties the provider returns at the moment applyToWindow is called.
 */
package com.zennetec.sdk;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;

/**
 * Applies the instance's screen-capture policy to a window: when the server asks to hide the app's
 * screens, the window is marked secure (no screenshots, blank in the recent-apps list).
 */
public class SecurityPolicy {

    private final javax.inject.Provider<ServerPropertiesPreferences> propertiesProvider;

    private final Context context;

    public SecurityPolicy(javax.inject.Provider<ServerPropertiesPreferences> propertiesProvider, Context context) {
        this.propertiesProvider = propertiesProvider;
        this.context = context;
    }

    /**
     * Reads the current server properties on each call; without them the window is left as is.
     */
    public void applyToWindow(Window window) {
        ServerPropertiesPreferences properties = propertiesProvider.get();
        if (window == null || properties == null) {
            return;
        }
        // Both branches write the flag, so calling again after the property changes turns
        // protection on or off for a window that already had the other setting.
        if (properties.isHideApplicationsScreenImage()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
