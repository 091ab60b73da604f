package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineCacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the OfflineCacheManager returned by the module's getOfflineStore.
 */
public final class OfflineQueueFactory implements Factory<OfflineCacheManager> {
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public OfflineQueueFactory(AppModule module,
                               Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineQueueFactory create(AppModule module,
                                             Provider<ServiceNow> sdkProvider) {
        return new OfflineQueueFactory(module, sdkProvider);
    }

    /**
     * The name says queue, but this returns getOfflineStore's result directly, without j_2.f.
     */
    public static OfflineCacheManager provideOfflineQueue(AppModule instance,
                                                          ServiceNow sdk) {
        return
                instance.getOfflineStore(sdk);
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public OfflineCacheManager get() {
        return provideOfflineQueue(module, sdkProvider.get());
    }
}
