package app.di3;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.SdkClient;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the ApiVersion that the module's getSdkConfig reads from the SDK client.
 */
public final class SdkServiceFactory implements e_2<ApiVersion> {
    private final AppModule module;

    private final a_2<SdkClient> sdkProvider;

    public SdkServiceFactory(AppModule module,
                             a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static SdkServiceFactory create(AppModule module,
                                           a_2<SdkClient> sdkProvider) {
        return new SdkServiceFactory(module, sdkProvider);
    }

    /**
     * Passes through j_2.f before it is returned.
     */
    public static ApiVersion provideSdkService(AppModule instance,
                                               SdkClient sdk) {
        return
                j_2.f(instance.getSdkConfig(sdk));
    }

    /**
     * Resolves the client on each call, so the version follows the current client.
     */
    @Override
    public ApiVersion get() {
        return provideSdkService(module, sdkProvider.get());
    }
}
