package app.support;

import android.content.Context;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import com.zennetec.sdk.ServiceNow;

/**
 * Helpers for checking platform network security rules.
 */
public class NetworkSecurityUtils {
    public static boolean isCleartextBlocked(String url) {
        boolean blocked;
        if (Build.VERSION.SDK_INT >= 23 && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted() && !url.startsWith("https://")) {
            blocked = true;
        } else {
            blocked = false;
        }

        return blocked;
    }

    /**
     * Reads the legacy setting through the global Sdk instance, so it needs that instance to be
     * initialised.
     */
    @Deprecated
    public static boolean isLegacyEnabled(Context context) {
        return ServiceNow.getInstance().getAppComponent().getSettings().isLegacyEnabled();
    }
}
