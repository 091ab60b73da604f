/*
 * Supplies the ApiVersion read from the SDK client: get() resolves the client and passes it with
 * the module to getSdkConfig.
 */
package app.di3;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkServiceFactory implements Factory<ApiVersion> {
    private final AppModule module;

    /**
     * Asked for the client on each get(); the factory keeps no copy between calls.
     */
    private final Provider<ServiceNow> sdkProvider;

    public SdkServiceFactory(AppModule module,
                             Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static SdkServiceFactory create(AppModule module,
                                           Provider<ServiceNow> sdkProvider) {
        return new SdkServiceFactory(module, sdkProvider);
    }

    /**
     * Passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ApiVersion provideSdkService(AppModule instance,
                                               ServiceNow sdk) {
        // A null from getSdkConfig causes checkNotNullFromProvides to throw a NullPointerException
        // rather than returning a null version to the injection site.
        return
                Preconditions.checkNotNullFromProvides(instance.getSdkConfig(sdk));
    }

    @Override
    public ApiVersion get() {
        return provideSdkService(module, sdkProvider.get());
    }
}
