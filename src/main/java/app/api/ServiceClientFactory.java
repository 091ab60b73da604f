package app.api;

import android.content.Context;

import com.zennetec.sdk.rest.ServiceClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new ServiceClient from the provider's current Context.
 */
public final class ServiceClientFactory implements Factory<ServiceClient> {
    private final Provider<Context> provider;

    public ServiceClientFactory(Provider<Context> provider) {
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

    public static ServiceClientFactory create(Provider<Context> provider) {
        return new ServiceClientFactory(provider);
    }

    @Override
    public ServiceClient get() {
        return newInstance(provider.get());
    }
}
