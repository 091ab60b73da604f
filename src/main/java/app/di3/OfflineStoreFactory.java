package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the OfflineRepository taken from the SDK client through the module's getOfflineRepository.
 */
public final class OfflineStoreFactory implements Factory<OfflineRepository> {
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public OfflineStoreFactory(AppModule module,
                               Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineStoreFactory create(AppModule module,
                                             Provider<ServiceNow> sdkProvider) {
        return new OfflineStoreFactory(module, sdkProvider);
    }

    /**
     * Goes by the code rather than the name: this returns getOfflineRepository's result after Preconditions.checkNotNullFromProvides, not
     * an offline store.
     */
    public static OfflineRepository provideOfflineRepository(AppModule instance,
                                                        ServiceNow sdk) {
        return
                Preconditions.checkNotNullFromProvides(instance.getOfflineRepository(sdk));
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public OfflineRepository get() {
        return provideOfflineRepository(module, sdkProvider.get());
    }
}
