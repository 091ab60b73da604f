/*
 * Supplies OfflinePollScheduler instances for Dagger, pairing a BackgroundTimer resolved on each
 * get() with the OfflineManager provider itself.
 */
package app.offline2;

import app.lifecycle.BackgroundTimer;

import com.zennetec.sdk.offline.OfflineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionFactory implements Factory<OfflinePollScheduler> {
    /**
     * Resolved once per get() call, and that timer is fixed in the new scheduler.
     */
    private final Provider<BackgroundTimer> backgroundTimerProvider;

    private final Provider<OfflineManager> offlineManagerProvider;

    public ActionFactory(Provider<BackgroundTimer> backgroundTimerProvider,
            Provider<OfflineManager> offlineManagerProvider) {
        this.backgroundTimerProvider = backgroundTimerProvider;
        this.offlineManagerProvider = offlineManagerProvider;
    }

    public static ActionFactory create(Provider<BackgroundTimer> backgroundTimerProvider,
            Provider<OfflineManager> offlineManagerProvider) {
        return new ActionFactory(backgroundTimerProvider, offlineManagerProvider);
    }

    /**
     * The second parameter is a Provider, not a manager. This factory never calls its get(), so
     * when an OfflineManager is obtained, and how often, is left to the scheduler.
     */
    public static OfflinePollScheduler createInstance(BackgroundTimer backgroundTimer,
            Provider<OfflineManager> offlineManagerProvider) {
        return new OfflinePollScheduler(backgroundTimer, offlineManagerProvider);
    }

    @Override
    public OfflinePollScheduler get() {
        return createInstance(backgroundTimerProvider.get(), offlineManagerProvider);
    }
}
