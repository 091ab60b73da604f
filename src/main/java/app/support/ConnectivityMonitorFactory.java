/*
 * Dagger factory for NetworkMonitor. create wraps a ConnectivityManager provider, and each get
 * pulls a manager from that provider and builds a new monitor through newInstance, so this class
 * keeps no monitor of its own.
 */
package app.support;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Factory<NetworkMonitor> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    public ConnectivityMonitorFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static ConnectivityMonitorFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
        return new ConnectivityMonitorFactory(connectivityManagerProvider);
    }

    /**
     * Static path for callers that already hold a ConnectivityManager.
     */
    public static NetworkMonitor newInstance(ConnectivityManager manager) {
        return new NetworkMonitor(manager);
    }

    public NetworkMonitor get() {
        return newInstance(this.connectivityManagerProvider.get());
    }
}
