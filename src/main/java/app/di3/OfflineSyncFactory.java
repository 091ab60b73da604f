/*
 * Each get() fetches the SDK client, then calls getOfflineManager on the held AppModule with it
 * and returns the result.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the OfflineManager returned by the module's getOfflineManager.
 */
public final class OfflineSyncFactory implements Factory<OfflineManager> {
    /**
     * The same module instance backs every get(), since getOfflineManager is an instance method on
     * it.
     */
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public OfflineSyncFactory(AppModule module,
                              Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineSyncFactory create(AppModule module,
                                            Provider<ServiceNow> sdkProvider) {
        return new OfflineSyncFactory(module, sdkProvider);
    }

    /**
     * Returned directly, without Preconditions.checkNotNullFromProvides.
     */
    public static OfflineManager provideOfflineManager(AppModule instance,
                                                    ServiceNow sdk) {
        return
                instance.getOfflineManager(sdk);
    }

    @Override
    public OfflineManager get() {
        // A null from the module is handed on unchanged, as provideOfflineManager performs no
        // check; the client lookup happens before that call.
        return provideOfflineManager(module, sdkProvider.get());
    }
}
