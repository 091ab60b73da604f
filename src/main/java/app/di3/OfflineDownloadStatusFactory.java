/*
 * Supplies an OfflineDownloadStatusRepository by calling the module's getSyncStatus with the SDK
 * client resolved from sdkProvider on each get().
 */
package app.di3;

import app.offline2.OfflineDownloadStatusRepository;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineDownloadStatusFactory implements Factory<OfflineDownloadStatusRepository> {
    private final AppModule module;

    /**
     * The SDK client is the sole outside input; its provider runs before getSyncStatus, so a
     * failure there stops get() before the module is called.
     */
    private final Provider<ServiceNow> sdkProvider;

    public OfflineDownloadStatusFactory(AppModule module, Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static OfflineDownloadStatusFactory create(AppModule module,
                                                      Provider<ServiceNow> sdkProvider) {
        return new OfflineDownloadStatusFactory(module, sdkProvider);
    }

    /**
     * Returned directly, without Preconditions.checkNotNullFromProvides.
     */
    public static OfflineDownloadStatusRepository provideOfflineDownloadStatus(AppModule instance, ServiceNow sdk) {
        return
                instance.getSyncStatus(sdk);
    }

    @Override
    public OfflineDownloadStatusRepository get() {
        // Because the result is unchecked, a null from getSyncStatus flows straight to the
        // injection site.
        return provideOfflineDownloadStatus(module, sdkProvider.get());
    }
}
