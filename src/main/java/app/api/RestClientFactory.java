package app.api;

import com.zennetec.sdk.SdkCore;
import com.zennetec.sdk.rest.ClientTypeInterceptor;

import fg.e_2;
import sh.a_2;

/**
 * Every get() creates a new interceptor from whatever SdkCore the provider supplies at that
 * moment.
 */
public final class RestClientFactory implements e_2<ClientTypeInterceptor> {
    private final a_2<SdkCore> provider;

    public RestClientFactory(a_2<SdkCore> provider) {
        this.provider = provider;
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static ClientTypeInterceptor newInstance(SdkCore preAuthHelper) {
        return new ClientTypeInterceptor(preAuthHelper);

    }

    public static RestClientFactory create(a_2<SdkCore> provider) {
        return new RestClientFactory(provider);
    }

    @Override
    public ClientTypeInterceptor get() {
        return newInstance(provider.get());
    }
}
