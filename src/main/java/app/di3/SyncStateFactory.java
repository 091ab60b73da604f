package app.di3;

import app.offline.DownloadStateListener;
import app.offline.OfflineBackgroundSyncManager;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the DownloadStateListener that the module's asRetryPolicy derives from the background
 * sync manager.
 */
public final class SyncStateFactory implements e_2<DownloadStateListener> {
    private final AppModule module;

    /**
     * Held as a provider, so the manager is not created when this factory is built.
     */
    private final a_2<OfflineBackgroundSyncManager>
            offlineBackgroundSyncManagerProvider;

    public SyncStateFactory(AppModule module,
                            a_2<OfflineBackgroundSyncManager>
                                    offlineBackgroundSyncManagerProvider) {
        this.module = module;
        this.offlineBackgroundSyncManagerProvider =
                offlineBackgroundSyncManagerProvider;
    }

    public static SyncStateFactory create(AppModule module,
                                          a_2<OfflineBackgroundSyncManager>
                                                  offlineBackgroundSyncManagerProvider) {
        return
                new SyncStateFactory(module, offlineBackgroundSyncManagerProvider);
    }

    /**
     * The name says sync state, but this returns the manager exposed as a listener through
     * asRetryPolicy, after j_2.f.
     */
    public static DownloadStateListener provideSyncState(AppModule instance,
                                                         OfflineBackgroundSyncManager manager) {
        return j_2
                .f(instance.asRetryPolicy(manager));
    }

    /**
     * Resolves the manager on each call; whether listeners share one manager depends on that
     * provider's scope.
     */
    @Override
    public DownloadStateListener get() {
        return
                provideSyncState(module, offlineBackgroundSyncManagerProvider.get());
    }
}
