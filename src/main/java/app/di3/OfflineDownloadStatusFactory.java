package app.di3;

import app.offline2.OfflineDownloadStatusRepository;
import com.zennetec.sdk.SdkClient;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the OfflineDownloadStatusRepository from the module's getSyncStatus.
 */
public final class OfflineDownloadStatusFactory implements Factory<OfflineDownloadStatusRepository> {
    private final AppModule module;

    private final Provider<SdkClient> sdkProvider;

    public OfflineDownloadStatusFactory(AppModule module, Provider<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineDownloadStatusFactory create(AppModule module,
                                                      Provider<SdkClient> sdkProvider) {
        return new OfflineDownloadStatusFactory(module, sdkProvider);
    }

    /**
     * Returned directly, without j_2.f.
     */
    public static OfflineDownloadStatusRepository provideOfflineDownloadStatus(AppModule instance, SdkClient sdk) {
        return
                instance.getSyncStatus(sdk);
    }

    /**
     * Resolves the client on each call.
     */
    @Override
    public OfflineDownloadStatusRepository get() {
        return provideOfflineDownloadStatus(module, sdkProvider.get());
    }
}
