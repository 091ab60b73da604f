package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import com.zennetec.sdk.ServiceNow;

/**
 * Helpers for checking platform network security rules.
 */
public class NetworkSecurityUtils {
    public static boolean isCleartextBlocked(String url) {
        boolean blocked;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted() && !url.startsWith("https://")) {
            blocked = true;
        } else {
            blocked = false;
        }

        return blocked;
    }

    /**
     * True when the device has an active network that is connected; false without a
     * ConnectivityManager.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the active network has internet, read through the global Sdk instance's network
     * monitor, so it needs that instance to be initialised.
     */
    @Deprecated
    public static boolean isLegacyEnabled(Context context) {
        return ServiceNow.getInstance().getAppComponent().getEventTracker().hasInternet();
    }
}
