/*
 * Dagger factory for PushSettingsRepository that asks AppModule.getPushService for the SDK's
 * repository.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.push.PushSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushServiceFactory implements Factory<PushSettingsRepository> {
    private final AppModule moduleInstance;
    private final Provider<ServiceNow> sdkProvider;

    public PushServiceFactory(AppModule moduleInstance, Provider<ServiceNow> sdkProvider) {
        this.moduleInstance = moduleInstance;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public PushSettingsRepository get() {
        // The SDK object is fetched from its provider on each get().
        return providePushService(this.moduleInstance, this.sdkProvider.get());
    }

    public static PushServiceFactory create(AppModule module, Provider<ServiceNow> sdkProvider) {
        return new PushServiceFactory(module, sdkProvider);
    }

    public static PushSettingsRepository providePushService(AppModule module, ServiceNow serviceNow) {
        // No not-null check here, unlike SdkClientFactory, so a null repository from the SDK is
        // injected as null.
        return module.getPushService(serviceNow);
    }
}
