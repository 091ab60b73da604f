package app.api;

import com.zennetec.sdk.SdkCore;
import com.zennetec.sdk.rest.ClientTypeInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() creates a new interceptor from whatever SdkCore the provider supplies at that
 * moment.
 */
public final class RestClientFactory implements Factory<ClientTypeInterceptor> {
    private final Provider<SdkCore> provider;

    public RestClientFactory(Provider<SdkCore> provider) {
        this.provider = provider;
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static ClientTypeInterceptor newInstance(SdkCore preAuthHelper) {
        return new ClientTypeInterceptor(preAuthHelper);

    }

    public static RestClientFactory create(Provider<SdkCore> provider) {
        return new RestClientFactory(provider);
    }

    @Override
    public ClientTypeInterceptor get() {
        return newInstance(provider.get());
    }
}
