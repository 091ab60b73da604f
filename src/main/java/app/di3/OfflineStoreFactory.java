package app.di3;

import com.zennetec.sdk.SdkClient;
import com.zennetec.sdk.offline.OfflineRepository;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the OfflineRepository taken from the SDK client through the module's getOfflineJobs.
 */
public final class OfflineStoreFactory implements e_2<OfflineRepository> {
    private final AppModule module;

    private final a_2<SdkClient> sdkProvider;

    public OfflineStoreFactory(AppModule module,
                               a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineStoreFactory create(AppModule module,
                                             a_2<SdkClient> sdkProvider) {
        return new OfflineStoreFactory(module, sdkProvider);
    }

    /**
     * Goes by the code rather than the name: this returns getOfflineJobs's result after j_2.f, not
     * an offline store.
     */
    public static OfflineRepository provideOfflineStore(AppModule instance,
                                                        SdkClient sdk) {
        return
                j_2.f(instance.getOfflineJobs(sdk));
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public OfflineRepository get() {
        return provideOfflineStore(module, sdkProvider.get());
    }
}
