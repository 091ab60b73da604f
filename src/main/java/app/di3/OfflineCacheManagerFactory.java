/*
 * Adapts AppModule.getOfflineCacheManager to a Dagger Factory of OfflineCacheManager: each get()
 * resolves a ServiceNow from sdkProvider, and the static helper forwards it to the module,
 * returning the manager as given. Nothing is cached here, so each injection triggers a new module
 * call with whichever client the provider yields.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineCacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the OfflineCacheManager returned by the module's getOfflineCacheManager.
 */
public final class OfflineCacheManagerFactory implements Factory<OfflineCacheManager> {
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public OfflineCacheManagerFactory(AppModule module,
                               Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineCacheManagerFactory create(AppModule module,
                                             Provider<ServiceNow> sdkProvider) {
        // Equivalent to the constructor; the arguments are stored unchecked, so a null provider
        // fails only on the first get().
        return new OfflineCacheManagerFactory(module, sdkProvider);
    }

    /**
     * Returns getOfflineCacheManager's result directly, without Preconditions.checkNotNullFromProvides.
     */
    public static OfflineCacheManager provideOfflineCacheManager(AppModule instance,
                                                          ServiceNow sdk) {
        return
                instance.getOfflineCacheManager(sdk);
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public OfflineCacheManager get() {
        return provideOfflineCacheManager(module, sdkProvider.get());
    }
}
