/*
 * Dagger factory that produces a ClientTypeInterceptor from a ServiceNow instance. create wires
 * the provider in, and newInstance builds an interceptor straight from a given ServiceNow without
 * going through the provider.
 */
package app.api;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.ClientTypeInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() creates a new interceptor from whatever ServiceNow the provider supplies at that
 * moment.
 */
public final class RestClientFactory implements Factory<ClientTypeInterceptor> {
    /**
     * This provider is read only inside get(), so the ServiceNow is looked up when an interceptor
     * is created, not when the factory is built.
     */
    private final Provider<ServiceNow> provider;

    public RestClientFactory(Provider<ServiceNow> provider) {
        this.provider = provider;
    }

    public static ClientTypeInterceptor newInstance(ServiceNow preAuthHelper) {
        return new ClientTypeInterceptor(preAuthHelper);

    }

    public static RestClientFactory create(Provider<ServiceNow> provider) {
        return new RestClientFactory(provider);
    }

    @Override
    public ClientTypeInterceptor get() {
        return newInstance(provider.get());
    }
}
