/*
 * Adapts AppModule.asRetryPolicy to a Dagger Factory of DownloadStateListener. The factory stores
 * the module and an OfflineBackgroundSyncManager provider. Each get() resolves the manager, and
 * the static provideDownloadStateListener hands it to asRetryPolicy, throwing a
 * NullPointerException if that returns null. Nothing is cached, so each request repeats both
 * steps.
 */
package app.di3;

import app.offline.DownloadStateListener;
import app.offline.OfflineBackgroundSyncManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DownloadStateListener that the module's asRetryPolicy derives from the background
 * sync manager.
 */
public final class DownloadStateListenerFactory implements Factory<DownloadStateListener> {
    private final AppModule module;

    /**
     * Held as a provider, so the manager is not created when this factory is built.
     */
    private final Provider<OfflineBackgroundSyncManager>
            offlineBackgroundSyncManagerProvider;

    public DownloadStateListenerFactory(AppModule module,
                            Provider<OfflineBackgroundSyncManager>
                                    offlineBackgroundSyncManagerProvider) {
        this.module = module;
        this.offlineBackgroundSyncManagerProvider =
                offlineBackgroundSyncManagerProvider;
    }

    public static DownloadStateListenerFactory create(AppModule module,
                                          Provider<OfflineBackgroundSyncManager>
                                                  offlineBackgroundSyncManagerProvider) {
        return
                new DownloadStateListenerFactory(module, offlineBackgroundSyncManagerProvider);
    }

    /**
     * Returns the manager exposed as a listener through
     * asRetryPolicy, after Preconditions.checkNotNullFromProvides.
     */
    public static DownloadStateListener provideDownloadStateListener(AppModule instance,
                                                         OfflineBackgroundSyncManager manager) {
        // checkNotNullFromProvides throws with Dagger's non-null provides message, so a null from
        // asRetryPolicy surfaces as a NullPointerException at injection time rather than later,
        // when the listener is used.
        return Preconditions
                .checkNotNullFromProvides(instance.asRetryPolicy(manager));
    }

    /**
     * Resolves the manager on each call; whether listeners share one manager depends on that
     * provider's scope.
     */
    @Override
    public DownloadStateListener get() {
        return
                provideDownloadStateListener(module, offlineBackgroundSyncManagerProvider.get());
    }
}
