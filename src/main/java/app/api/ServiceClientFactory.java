package app.api;

import android.content.Context;

import com.zennetec.sdk.rest.ServiceClient;

import fg.e_2;
import sh.a_2;

/**
 * Every get() builds a new ServiceClient from the provider's current Context.
 */
public final class ServiceClientFactory implements e_2<ServiceClient> {
    private final a_2<Context> provider;

    public ServiceClientFactory(a_2<Context> provider) {
        this.provider = provider;
    }

    /**
     * Direct construction path for callers that already hold a Context.
     */
    public static ServiceClient newInstance(
            Context preAuthHelper
    ) {
        return new ServiceClient(preAuthHelper);

    }

    public static ServiceClientFactory create(a_2<Context> provider) {
        return new ServiceClientFactory(provider);
    }

    @Override
    public ServiceClient get() {
        return newInstance(provider.get());
    }
}
