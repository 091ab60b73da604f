package app.support;

import android.net.ConnectivityManager;

import fg.e_2;
import sh.a_2;

/**
 * Factory that builds a NetworkMonitor from the provided ConnectivityManager.
 */
public final class ConnectivityMonitorFactory implements e_2<NetworkMonitor> {
    private final a_2<ConnectivityManager> connectivityManagerProvider;

    public ConnectivityMonitorFactory(a_2<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static ConnectivityMonitorFactory create(a_2<ConnectivityManager> connectivityManagerProvider) {
        return new ConnectivityMonitorFactory(connectivityManagerProvider);
    }

    /**
     * Makes a new monitor each call; no instance is shared.
     */
    public static NetworkMonitor newInstance(ConnectivityManager manager) {
        return new NetworkMonitor(manager);
    }

    /**
     * Fetches the manager from the provider on each get.
     */
    public NetworkMonitor get() {
        return newInstance(this.connectivityManagerProvider.get());
    }
}
